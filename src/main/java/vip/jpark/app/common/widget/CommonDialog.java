/*
 * Assembles a confirm dialog entirely in code, with no layout file. DialogBuilder's setters only
 * record the title, message, content view, cancelable flag and one ButtonSpec per side, and
 * nothing is built until create, build or show. Those call buildDialog once and cache the result,
 * so setters called afterwards do not change that dialog. buildDialog stacks the parts in a
 * vertical LinearLayout and hands each ButtonSpec to createButton, whose click handler picks which
 * listener kind runs. Builder adds setters that store the dialog-aware listener kind into the same
 * positive and negative fields.
 */
package vip.jpark.app.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.id.Styles;

import vip.jpark.app.common.uitls.DensityUtils;

/**
 * The app's confirm dialog: an optional title, a message or a custom content view, and up to two
 * buttons (negative on the left, positive on the right). Built with DialogBuilder, whose button
 * listeners run and then close the dialog. Builder also takes OnButtonClickListener, which gets the
 * dialog and closes it itself, so it can keep the dialog open.
 */
public class CommonDialog extends Dialog {

    /**
     * Colours used when a button setter gets no colour; like any passed colour, they are parsed
     * with Color.parseColor only when the dialog is built.
     */
    private static final String DEFAULT_POSITIVE_COLOR = "#FF6B00";
    private static final String DEFAULT_NEGATIVE_COLOR = "#333333";

    /**
     * Package-private, so dialogs come only from the builders; every dialog uses the
     * AppDialogStyle theme.
     */
    CommonDialog(Context context) {
        super(context, Styles.AppDialogStyle);
    }

    /**
     * A button listener that decides itself whether to dismiss the dialog.
     */
    public interface OnButtonClickListener {
        void onClick(View view, CommonDialog dialog);
    }

    /**
     * Text, colour and listener of one button. Exactly one of the two listener kinds may be set.
     */
    static final class ButtonSpec {
        final String text;
        final String color;
        final View.OnClickListener listener;
        final OnButtonClickListener dialogListener;

        ButtonSpec(String text, String color, View.OnClickListener listener, OnButtonClickListener dialogListener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
            this.dialogListener = dialogListener;
        }
    }

    public static class DialogBuilder {
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private View contentView;
        private boolean cancelable = true;
        /**
         * Package-private so Builder can fill them too; each side holds one spec, so a later
         * setter of either listener kind replaces the earlier one.
         */
        ButtonSpec positive;
        ButtonSpec negative;
        /**
         * Filled by the first create and returned by every later one; isShowing and dismiss act on
         * it and do nothing before it exists.
         */
        private CommonDialog dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Same as setMessage.
         */
        public DialogBuilder setContent(CharSequence content) {
            return setMessage(content);
        }

        /**
         * A view shown between the title and the buttons, below the message if there is one.
         */
        public DialogBuilder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public DialogBuilder setCustomView(View view) {
            return setContentView(view);
        }

        public DialogBuilder setView(View view) {
            return setContentView(view);
        }

        /**
         * Whether back and a tap outside close the dialog; true unless set.
         */
        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            return setPositiveButton(text, DEFAULT_POSITIVE_COLOR, listener);
        }

        /**
         * @param color the text colour as "#RRGGBB"
         */
        public DialogBuilder setPositiveButton(String text, String color, View.OnClickListener listener) {
            positive = new ButtonSpec(text, color, listener, null);
            return this;
        }

        public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            return setNegativeButton(text, DEFAULT_NEGATIVE_COLOR, listener);
        }

        public DialogBuilder setNegativeButton(String text, String color, View.OnClickListener listener) {
            negative = new ButtonSpec(text, color, listener, null);
            return this;
        }

        /**
         * The only button of a notice dialog; same as setPositiveButton.
         */
        public DialogBuilder setConfirmButton(String text, View.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /**
         * Builds the dialog once; later calls return the same dialog.
         */
        public CommonDialog create() {
            // Example: calling show twice shows the same dialog, and a setTitle between the two
            // calls is not seen, because buildDialog does not run again.
            if (dialog == null) {
                dialog = buildDialog();
            }
            return dialog;
        }

        public CommonDialog build() {
            return create();
        }

        public CommonDialog show() {
            CommonDialog commonDialog = create();
            commonDialog.show();
            return commonDialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private CommonDialog buildDialog() {
            final CommonDialog commonDialog = new CommonDialog(context);
            // 20 dp converted to pixels once and shared by the title and message padding and the
            // content view margins.
            int padding = DensityUtils.dp2px(context, 20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtils.dp2px(context, 10));
            root.setBackground(background);

            // TextUtils.isEmpty treats null and "" alike, so an empty title adds no view at all
            // and the layout starts with the message.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.parseColor("#333333"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(padding, padding, padding, 0);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextColor(Color.parseColor("#666666"));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(padding, padding, padding, padding);
                root.addView(messageView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (contentView != null) {
                // A view can have only one parent and addView throws IllegalStateException if it
                // still has one, so the content view is first taken out of any earlier layout.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Half padding above and below; at a density of 3, padding is 60 px and the
                // margins are 30 px.
                params.setMargins(padding, padding / 2, padding, padding / 2);
                root.addView(contentView, params);
            }

            // With no button set, neither the separator line nor the button row is added, and the
            // dialog ends at its last content.
            if (positive != null || negative != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                int buttonHeight = DensityUtils.dp2px(context, 48);
                if (negative != null) {
                    // Width 0 with weight 1 makes the buttons share the row equally; a single
                    // button fills the whole width.
                    buttons.addView(createButton(commonDialog, negative),
                            new LinearLayout.LayoutParams(0, buttonHeight, 1));
                }
                // The 1 px divider goes between the buttons only when both exist, keeping negative
                // on the left and positive on the right.
                if (negative != null && positive != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, buttonHeight));
                }
                if (positive != null) {
                    buttons.addView(createButton(commonDialog, positive),
                            new LinearLayout.LayoutParams(0, buttonHeight, 1));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // 80% of the screen width; on a 1080 px screen the dialog is 864 px wide. The same
            // width is given to the root view's params and to the window itself, so both layers
            // agree.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            commonDialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // One flag covers both the back key and a tap outside the dialog.
            commonDialog.setCancelable(cancelable);
            commonDialog.setCanceledOnTouchOutside(cancelable);
            Window window = commonDialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return commonDialog;
        }

        private TextView createButton(final CommonDialog commonDialog, final ButtonSpec spec) {
            TextView button = new TextView(context);
            button.setText(spec.text);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(Color.parseColor(spec.color));
            // A dialog-aware listener takes precedence and returns before dismiss, leaving closing
            // to it. Otherwise the plain listener, if any, runs first and the dialog is dismissed
            // afterwards, so a button with a null listener still closes the dialog.
            button.setOnClickListener(v -> {
                if (spec.dialogListener != null) {
                    spec.dialogListener.onClick(v, commonDialog);
                    return;
                }
                if (spec.listener != null) {
                    spec.listener.onClick(v);
                }
                commonDialog.dismiss();
            });
            return button;
        }
    }

    /**
     * DialogBuilder whose buttons may also take an OnButtonClickListener.
     */
    public static class Builder extends DialogBuilder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Always uses the default colour, since this listener kind has no overload that takes a
         * colour; the plain listener field stays null so createButton calls only this listener.
         */
        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            positive = new ButtonSpec(text, DEFAULT_POSITIVE_COLOR, null, listener);
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            negative = new ButtonSpec(text, DEFAULT_NEGATIVE_COLOR, null, listener);
            return this;
        }
    }
}
