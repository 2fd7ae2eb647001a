package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Starts a block in a scope; a null context or start is the default (the mask and marker name which ones are left). */
object CoroutineLauncher {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

/** The coroutine scope of a view model, cancelled when the model is cleared. */
object ViewModelScopes {
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
