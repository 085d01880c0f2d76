package com.baidu.homework.common.net.model.v1;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A preset skin of the course pages (its config.json): image, colour and animation names per page,
 * each file lying in the skin's folder.
 */
public class PreSkin implements Serializable {
    public DownloadPage downloadPage;
    public SignInCharacter signInCharacter = new SignInCharacter();
    public SignInPhoto signInPhoto = new SignInPhoto();
    public CalenderSignView calenderSignView = new CalenderSignView();
    public CurrencyView currencyView = new CurrencyView();

    /** A page's section: empty when it names no background (the page keeps its own pictures). */
    public abstract static class Page implements Serializable {
        public String bgImg = "";
        public String leftBgImg = "";
        public String leftBgPressedImg = "";
        public String titleBgImg = "";

        public boolean isEmpty() {
            return TextUtils.isEmpty(bgImg);
        }
    }

    /** The sign-in cartoon cards page. */
    public static class SignInCharacter extends Page {
        public String signBtnBgColor = "";
        public String signBtnPressedBgColor = "";
        public String signInPhotoWithTextImg = "";
    }

    /** The sign-in photo page. */
    public static class SignInPhoto extends Page {
        public String takePhotoBtnBgColor = "";
        public String takePhotoBtnPressedBgColor = "";
        public String signInCharacterImg = "";
        public String photoBgImg = "";
        public String hasPhotoBgImg = "";
    }

    /** The sign-in calendar (result) page. */
    public static class CalenderSignView extends Page {
        public String calenderBgImg = "";
        public String coverImg = "";
        public String signViewImg = "";
        public String enterClassBgColor = "";
        public String enterClassPressedBgColor = "";
        public String enterTextColor = "";
        public String outLineColor = "";
    }

    public static class CurrencyView implements Serializable {
        public SignGroupCurrencyView signGroupCurrencyView = new SignGroupCurrencyView();
    }

    /** The coin's picture and its Lottie animation on the sign-in calendar. */
    public static class SignGroupCurrencyView implements Serializable {
        public String currencyImg = "";
        public String signCurrencyLot = "";
    }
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
