/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): account status in a profile update. */
package com.iflytek.drip.passport.sdk.model;

/**
 * 用户账号状态; the tree names none of its values (UpdateInfo only holds the type), so none is declared.
 */
public enum UserStatus {
}
