/*
 * Releases the exit dialog's native express ad when the dialog is dismissed, reading the ad at
 * that moment and skipping it when none is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.e.ads.nativ.NativeExpressADView;

public class AdDismissListener implements DialogInterface.OnDismissListener {
    public final AdExitDialog dialog;

    public AdDismissListener(AdExitDialog adExitDialog) {
        this.dialog = adExitDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        NativeExpressADView nativeExpressADView = this.dialog.nativeAd;
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}
