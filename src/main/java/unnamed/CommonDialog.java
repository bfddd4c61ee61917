/*
 * Builds a themed dialog from fields set on its Builder. create() inflates either the default
 * common_dialog layout or a caller-given layoutRes, then fills the title, the positive and
 * negative buttons and the body, and installs the layout as the dialog's content. A button whose
 * text is null is hidden, and a button with text but no listener is shown but does nothing on
 * click. A message takes precedence over a custom view. When both are null, the inflated body
 * stays as it is.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevel.fakecall.R;

public class CommonDialog extends Dialog {

    /**
     * Settings are plain mutable fields read by create(). The two listeners are read again at
     * click time, so reassigning one after create() still changes what that button calls.
     */
    public static class Builder {
        public DialogInterface.OnClickListener negativeListener;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public String positiveText;
        public String title;
        public SpannedString message;
        public Context context;
        /**
         * Zero selects common_dialog. Any other layout must contain the message, content and both
         * button views, because create() looks those up without a null check.
         */
        public int layoutRes;
        public View customView;
        /**
         * When true, the content area's height is changed to wrap its children instead of using
         * the height given in the layout.
         */
        public boolean wrapContent;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.CommonDialogStyle);
            // The layout is inflated without a parent, so its root layout params come from the
            // addContentView call below.
            View layout = inflater.inflate(layoutRes == 0 ? R.layout.common_dialog : layoutRes, null);
            // This is the same content view that a custom view replaces further down; its height
            // is only touched when wrapContent is true.
            View bottomLayout = layout.findViewById(R.id.content);

            ((TextView) layout.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            if (wrapContent) {
                bottomLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the dialog title
            TextView textView = layout.findViewById(R.id.dialog_title);
            // Only the title view is looked up with a null check, so a custom layout may leave it
            // out.
            if (textView != null) {
                textView.setText(title);
            }

            // set the confirm button
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView)).setText(positiveText);
                if (positiveListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveTextView)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog itself and BUTTON_POSITIVE are passed, as in a standard
                            // DialogInterface button callback. This handler does not dismiss the
                            // dialog, so the listener must do that if needed.
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView)
                        .setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView)).setText(negativeText);

                if (negativeListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeTextView)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // As with the positive button, dismissing is left to the listener.
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView)
                        .setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView,
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }
}
