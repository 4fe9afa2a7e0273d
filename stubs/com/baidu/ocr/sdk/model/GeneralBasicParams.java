/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the parameters of a general text recognition. */
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * 通用文字识别的参数：要识别的图片
 */
public class GeneralBasicParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
