package com.shashank.sony.fancygifdialoglib;

/**
 * Stand-in for the GIF dialog library's button listener.
 */
public interface FancyGifDialogListener {
    void OnClick();
}
