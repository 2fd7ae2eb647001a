/*
 * Send record for a kotlinx.coroutines channel, carrying one element plus the continuation of the
 * suspended sender. r hands out the element. s attempts to resume that continuation with Unit,
 * returning SuspendResult.RESUME_TOKEN when tryResume gives a non-null token and null otherwise. q
 * then completes the resume with that same token.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.channels.Send;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class SendElement<E> extends Send {
    public final E element;
    @JvmField
    public final ContinuationHandle<Unit> continuation;

    public SendElement(E e, ContinuationHandle<? super Unit> contin) {
        element = e;
        // Unchecked cast narrows the wildcard so the field can be typed ContinuationHandle<Unit>.
        this.continuation = (ContinuationHandle<Unit>) contin;
    }

    @Override
    public E r() {
        return this.element;
    }

    @Override
    public void q() {
        continuation.completeResume(SuspendResult.RESUME_TOKEN);
    }

    @Override
    public ResumeSymbol s(LockFreeLinkedListNode.b otherOp) {
        ResumeSymbol token;
        if (continuation.tryResume(Unit.INSTANCE, null) == null) {
            token = null;
        } else {
            token = SuspendResult.RESUME_TOKEN;
        }

        return token;
    }

    @Override
    public String toString() {
        // Prints the simple class name, @, the hex identity from IdentityHelper, then the element
        // in parentheses.
        return getClass().getSimpleName() + '@' + IdentityHelper.hexAddress(this) + '(' + element + ')';
    }
}
