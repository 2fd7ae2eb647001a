/*
 * When a fragment's animation ends, finishes the container's pending transition of the view and
 * clears the fragment's stored animator. The callback's a method is then called with the fragment
 * and cancellation signal. This happens only if an animator was still stored and the view is no
 * longer a child of the container. The callback must be a FragmentManager$d, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentAnimationListener extends AnimatorListenerAdapter {

    public final ViewGroup container;
    public final View view;
    public final Fragment fragment;
    public final FragmentTransitionHelper.Callback callback;
    public final CancellationSignal signal;

    public FragmentAnimationListener(ViewGroup container, View view, Fragment fragment,
                                     FragmentTransitionHelper.Callback callback, CancellationSignal signal) {
        super();
        this.container = container;
        this.view = view;
        this.fragment = fragment;
        this.callback = callback;
        this.signal = signal;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        container.endViewTransition(view);
        Animator animator1 = fragment.getAnimator();
        fragment.setAnimator(null);
        if (animator1 != null && container.indexOfChild(view) < 0) {
            ((FragmentManager$d) callback).a(fragment, signal);
        }
    }

}
