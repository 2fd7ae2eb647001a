/*
 * Narrows the return types of the image request builder's chained options so that calls on a
 * GlideRequest keep returning GlideRequest. Almost every override forwards to the superclass
 * method of the same name and casts the result. The load overloads for Object, String and File
 * instead set the inherited model and isModelSet fields directly, and the Bitmap overload also
 * applies a disk cache option. circleCrop and noTransition are named shortcuts over B and j.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequest<TranscodeType> extends ImageRequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequest(Glide loader, GlideRequests requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // All four arguments go straight to the superclass constructor, and this class adds no
        // fields of its own.
        super(loader, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> D(boolean enabled) {
        // Each cast like this one relies on the superclass returning this builder or a
        // GlideRequest copy; any other ImageRequestBuilder would throw ClassCastException here.
        return (GlideRequest<TranscodeType>) super.D(enabled);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // The superclass result is discarded and this builder is returned, so chaining stays on
        // the same object.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Unlike addListener, this replaces any previously added listeners.
        super.listener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Bypasses super.load and records the model directly; isModelSet becomes true even when
        // the model is null.
        this.model = model;
        this.isModelSet = true;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        this.model = bitmap;
        this.isModelSet = true;
        // Besides recording the bitmap, this applies RequestOptions built from DiskCacheStrategy.b
        // through apply, and that call's result is the builder returned for chaining.
        return (GlideRequest<TranscodeType>) apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.b));
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        this.model = string;
        this.isModelSet = true;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(File file) {
        this.model = file;
        this.isModelSet = true;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        // Integer and byte array models go through super.load, unlike the Object, String and File
        // overloads.
        GlideRequest<TranscodeType> transcodeTypeGlideRequest = (GlideRequest<TranscodeType>) super.load(resourceId);
        return transcodeTypeGlideRequest;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    public GlideRequest<TranscodeType> circleCrop() {
        // Calls B with DownsampleStrategy.b and a CircleCrop transformation created anew on each
        // call.
        return (GlideRequest<TranscodeType>) B(DownsampleStrategy.b, new CircleCrop());
    }

    public GlideRequest<TranscodeType> noTransition() {
        // Identical to j(); both call super.j.
        return (GlideRequest<TranscodeType>) super.j();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Relies on Cloneable; the cast holds only if the superclass clone keeps the runtime class
        // GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> i(int resourceId) {
        return (GlideRequest<TranscodeType>) super.i(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> t(int resourceId) {
        return (GlideRequest<TranscodeType>) super.t(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions<?> requestOptions) {
        // Unlike the other single-letter overrides, a forwards to super.apply rather than super.a,
        // so it behaves exactly like apply.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    public GlideRequest<TranscodeType> e_3() {
        // Returns clone() rather than calling a superclass e_3, so the copy is typed as a
        // GlideRequest.
        return clone();
    }

    @Override
    public GlideRequest<TranscodeType> f(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> g(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> h(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    @Override
    public GlideRequest<TranscodeType> k(DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.k(format);
    }

    @Override
    public GlideRequest<TranscodeType> o() {
        return (GlideRequest<TranscodeType>) super.o();
    }

    @Override
    public GlideRequest<TranscodeType> p() {
        return (GlideRequest<TranscodeType>) super.p();
    }

    @Override
    public GlideRequest<TranscodeType> q() {
        return (GlideRequest<TranscodeType>) super.q();
    }

    @Override
    public GlideRequest<TranscodeType> s(int width, int height) {
        // Width and height are passed through unchanged; no range check happens here.
        return (GlideRequest<TranscodeType>) super.s(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> u(Priority priority) {
        return (GlideRequest<TranscodeType>) super.u(priority);
    }

    @Override
    public GlideRequest<TranscodeType> w(RequestOption option, Object value) {
        return (GlideRequest<TranscodeType>) super.w(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> x(RequestSignature signature) {
        return (GlideRequest<TranscodeType>) super.x(signature);
    }

    @Override
    public GlideRequest<TranscodeType> y(boolean enabled) {
        return (GlideRequest<TranscodeType>) super.y(enabled);
    }

    @Override
    public GlideRequest<TranscodeType> z(ImageTransformation transformation) {
        // Calls A with true as the second argument instead of forwarding to super.z.
        return (GlideRequest<TranscodeType>) A(transformation, true);
    }
}
