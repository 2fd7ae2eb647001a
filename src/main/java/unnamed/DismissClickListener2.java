/*
 * Stateless shared dialog listener that dismisses the dialog whatever button was pressed. The
 * private constructor leaves INSTANCE as the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {

    public static final DismissClickListener2 INSTANCE = new DismissClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private DismissClickListener2() {
    }
}
