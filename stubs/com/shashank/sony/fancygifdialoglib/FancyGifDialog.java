package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the GIF dialog library: a plain dialog with the image, the title, the message and
 * two coloured buttons (positive android.R.id.button1, negative button2). A button closes the
 * dialog and calls its listener.
 */
public class FancyGifDialog {

    private FancyGifDialog() {}

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText;
        private String positiveBtnBackground, negativeBtnBackground;
        private int gifResource;
        private boolean cancellable;
        private FancyGifDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(String positiveBtnBackground) {
            this.positiveBtnBackground = positiveBtnBackground;
            return this;
        }

        public Builder setNegativeBtnBackground(String negativeBtnBackground) {
            this.negativeBtnBackground = negativeBtnBackground;
            return this;
        }

        public Builder setGifResource(int gifResource) {
            this.gifResource = gifResource;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyGifDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public FancyGifDialog build() {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancellable);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            ImageView gif = new ImageView(activity);
            // A plain ImageView shows the resource without the animation the library's GIF view
            // plays.
            gif.setImageResource(gifResource);
            layout.addView(gif);
            layout.addView(text(title));
            layout.addView(text(message));
            layout.addView(button(dialog, android.R.id.button1, positiveBtnText,
                    positiveBtnBackground, positiveListener));
            layout.addView(button(dialog, android.R.id.button2, negativeBtnText,
                    negativeBtnBackground, negativeListener));
            dialog.setContentView(layout);
            dialog.show();
            return new FancyGifDialog();
        }

        private TextView text(String text) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setTextColor(Color.BLACK);
            view.setPadding(24, 24, 24, 24);
            return view;
        }

        private Button button(final Dialog dialog, int id, String text, String background,
                              final FancyGifDialogListener listener) {
            Button button = new Button(activity);
            button.setId(id);
            button.setText(text);
            button.setBackgroundColor(Color.parseColor(background));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.OnClick();
                    }
                }
            });
            return button;
        }
    }
}
