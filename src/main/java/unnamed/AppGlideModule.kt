package unnamed

import com.bumptech.glide.annotation.GlideModule

/** The app's Glide module: Glide's processor makes the app's Glide API (GlideApp, GlideRequest …) from it. */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
