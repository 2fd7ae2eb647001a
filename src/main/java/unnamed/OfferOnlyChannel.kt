/*
 * A channel whose buffer never reports full, so an offer never waits: an element either goes to a
 * waiting receiver or is appended to the queue. isClosedForReceive, isClosedForSend and
 * isFullyClosed are fixed to false here.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Channel that appends every element no waiting receiver takes to its queue, without a limit.
 */
open class OfferOnlyChannel<E>(
    onUndeliveredElement: Function1<E, Unit>?
) : BaseChannel<E>(onUndeliveredElement) {

    final override val isBufferFull: Boolean
        get() = false

    /**
     * The base offer is tried first. On OFFER_FAILED, a BufferedElement is appended at the queue
     * tail unless a ReceiverNode sits there. A ClosedNode, from either step, is returned to the
     * caller; any other unexpected result throws.
     */
    override fun offerInternal(element: E): Any {
        while (true) {
            val offerResult = super.offerInternal(element)
            when {
                offerResult === ChannelSymbols.OFFER_SUCCESS -> return ChannelSymbols.OFFER_SUCCESS
                offerResult === ChannelSymbols.OFFER_FAILED -> {
                    // append the element unless a receiver already waits at the tail
                    val helper = queue
                    val offerOp = BaseSendChannel.BufferedElement(element)
                    var deq: ReceiverNode?
                    while (true) {
                        val node: LockFreeLinkedListNode = helper.k()
                        // A receiver at the tail means the element can be handed over instead, so
                        // the outer loop retries the base offer.
                        if (node is ReceiverNode) {
                            deq = node
                            break
                        }
                        // When this call returns false, the tail is read again and the check
                        // repeats.
                        if (node.f(offerOp, helper)) {
                            deq = null
                            break
                        }
                    }
                    if (deq == null) {
                        return ChannelSymbols.OFFER_SUCCESS
                    }
                    if (deq is ClosedNode<*>) {
                        return deq
                    }
                }
                offerResult is ClosedNode<*> -> return offerResult
                else -> {
                    throw IllegalStateException("Invalid offerInternal result $offerResult")
                }
            }
        }
    }

    final override fun isClosedForReceive(): Boolean = false
    final override fun isClosedForSend(): Boolean = false
    final override fun isFullyClosed(): Boolean = false
}
