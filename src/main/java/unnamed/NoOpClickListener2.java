/*
 * Ignores every click; the private constructor makes INSTANCE the only object, shared by all
 * users.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    private NoOpClickListener2() {
    }

    @Override
    public final void onClick(View view) {
    }
}
