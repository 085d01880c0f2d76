package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * A preset skin of the course pages (its config.json): image, colour and animation names per page,
 * each file lying in the skin's folder.
 */
public class PreSkin implements Serializable {
    public DownloadPage downloadPage;
    public Dialog dialog = new Dialog();

    /** The dialogs' confirm button: text, colour and pressed colour. */
    public static class Dialog implements Serializable {
        public String positiveBtnTextColor = "";
        public String positiveBtnColor = "";
        public String positiveBtnPressedColor = "";

        public boolean isEmpty() {
            return android.text.TextUtils.isEmpty(positiveBtnTextColor) && android.text.TextUtils.isEmpty(positiveBtnColor)
                    && android.text.TextUtils.isEmpty(positiveBtnPressedColor);
        }
    }

    public static class DownloadPage implements Serializable {
        public String downloadPageBgImg = "";
        public String leftBgImg = "";
        public String leftBgPressedImg = "";
        public String loadingLot = "";
        public String progressFilledImage = "";
        public String progressBarBgColor = "";
        public String failImg = "";
        public String refreshBtnBgColor = "";
        public String cleaningLot = "";
        public String cleanSucLot = "";
    }
}
