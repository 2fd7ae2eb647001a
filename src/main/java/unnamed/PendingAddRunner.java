/*
 * Runnable that starts the fade-in for a batch of added RecyclerView items on a
 * DefaultItemAnimator. Each holder is added to the animator's o collection, and its view is
 * animated to full alpha with the animator's c as duration and an AddAnimationListener attached.
 * Afterwards the batch is emptied and removed from the animator's l collection.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 处理 pendingAdd 的任务
 */
public class PendingAddRunner implements Runnable {

    public final ArrayList additions;

    public final DefaultItemAnimator animator;

    public PendingAddRunner(DefaultItemAnimator animator, ArrayList additions) {
        this.animator = animator;
        this.additions = additions;
    }

    @Override
    public void run() {
        for (RecyclerView.ViewHolder holder : (ArrayList<RecyclerView.ViewHolder>) additions) {
            animateAddImpl(holder);
        }
        additions.clear();
        animator.l.remove(additions);
    }

    private void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        animator.o.add(holder);
        animation.alpha(1).setDuration(animator.c)
                .setListener(new AddAnimationListener(animator, holder, view, animation))
                .start();
    }

}
