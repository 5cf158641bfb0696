/*
 * Builds a dialog's content in code from a DialogBuilder's settings: an optional body (a custom
 * view is preferred over a message), a divider, then a row holding the negative and positive
 * buttons. The builder only collects values, and the constructor reads them once, so changing the
 * builder afterwards does not alter a dialog already built. Each button either calls its listener
 * or, if it has none, dismisses the dialog.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a message or a custom view above a row of up to two buttons, built with
 * {@link DialogBuilder}. A button without a listener closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Kept so getButton can hand callers the button views to restyle after building.
     */
    private final TextView positiveButton;
    private final TextView negativeButton;

    public interface DialogButtonListener {
        void onClick(ConfirmDialog dialog);
    }

    ConfirmDialog(DialogBuilder builder) {
        super(builder.context);
        // Must run before setContentView, which happens at the end of this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#2B3040"));
        if (builder.view != null) {
            // Height 0 with weight 1 lets the custom view take whatever height the divider and
            // buttons leave. The view becomes a child here, so building twice from one builder
            // with the same view fails, since Android rejects adding a view that already has a
            // parent.
            root.addView(builder.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        } else if (builder.message != null) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setTextColor(Color.WHITE);
            int padding = DeviceUtil.dpToPx(context, 16);
            message.setPadding(padding, padding, padding, padding);
            root.addView(message);
        }
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        // GONE unless setDividerVisible was called, so a hidden divider takes no space.
        divider.setVisibility(builder.dividerVisible ? View.VISIBLE : View.GONE);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(context, 1)));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        // Negative is added before positive, so it sits on the left; its background is fixed to
        // transparent, with no builder setter for it.
        negativeButton = addButton(buttons, builder.negativeText, builder.negativeTextColor, Color.TRANSPARENT, builder.negativeListener);
        positiveButton = addButton(buttons, builder.positiveText, builder.positiveTextColor, builder.positiveBackgroundColor, builder.positiveListener);
        setContentView(root);
        // Both flags default to false, so Back and touches outside leave the dialog open unless
        // the builder's setters were called.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setOnShowListener(builder.onShowListener);
        setOnDismissListener(builder.onDismissListener);
    }

    private TextView addButton(LinearLayout row, CharSequence text, int textColor, int backgroundColor, final DialogButtonListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(backgroundColor);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(DeviceUtil.dpToPx(getContext(), 44));
        // Null text hides the button; because each button has weight 1, a single visible button
        // fills the row and two visible buttons split it in half.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            // A listener replaces the default close: it receives the dialog and must dismiss it
            // itself if the dialog should close.
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public TextView getButton(ButtonType type) {
        // Any type other than POSITIVE yields the negative button.
        return type == ButtonType.POSITIVE ? positiveButton : negativeButton;
    }

    public static class DialogBuilder {
        final Context context;
        View view;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        /**
         * Defaults: white button text, a transparent positive background and a gray divider.
         */
        int positiveTextColor = Color.WHITE;
        int negativeTextColor = Color.WHITE;
        int positiveBackgroundColor = Color.TRANSPARENT;
        boolean dividerVisible;
        int dividerColor = Color.GRAY;
        boolean cancelable;
        boolean canceledOnTouchOutside;
        DialogButtonListener positiveListener;
        DialogButtonListener negativeListener;
        DialogInterface.OnShowListener onShowListener;
        DialogInterface.OnDismissListener onDismissListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Button text comes only from string resources, read through the builder's context at the
         * time of the call.
         */
        public DialogBuilder setPositiveText(int textId) {
            this.positiveText = context.getText(textId);
            return this;
        }

        public DialogBuilder setNegativeText(int textId) {
            this.negativeText = context.getText(textId);
            return this;
        }

        public DialogBuilder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public DialogBuilder setNegativeTextColor(int color) {
            this.negativeTextColor = color;
            return this;
        }

        public DialogBuilder setPositiveBackgroundColor(int color) {
            this.positiveBackgroundColor = color;
            return this;
        }

        public DialogBuilder setDividerVisible() {
            this.dividerVisible = true;
            return this;
        }

        public DialogBuilder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public DialogBuilder setPositiveListener(DialogButtonListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeListener(DialogButtonListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public DialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public DialogBuilder setCancelable() {
            this.cancelable = true;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside() {
            this.canceledOnTouchOutside = true;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }

        /**
         * Shows the dialog at once and returns it, so callers can still use getButton or dismiss
         * it.
         */
        public ConfirmDialog show() {
            ConfirmDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
