/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): gender in a profile update. */
package com.iflytek.drip.passport.sdk.model;

/**
 * 性别; the tree names none of its values (UpdateInfo only holds the type), so none is declared.
 */
public enum Gender {
}
