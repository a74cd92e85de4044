/*
 * Hosts the update screen in a fragment and styles the host window only while the fragment is
 * visible. onCreateView returns a view whose content is UpdateScreen bound to this fragment.
 * onStart applies a window style and onStop resets it, so the two calls must stay paired.
 */
package de.elnonix.mail.presentation.views.ui.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import d1.n0_2
import d1.x0_2
import display.WindowStyles
import j.i_2
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class UpdateFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        val composeView = n0_2(context).apply {
            setViewCompositionStrategy(x0_2.z)
            setContent { UpdateScreen(this@UpdateFragment) }
        }
        return composeView
    }

    /**
     * Koin resolves this lazily under the "set.update.finished" qualifier, so the lookup happens
     * on first access rather than at construction.
     */
    val updateFinished by inject<MutableStateFlow<Boolean>>(named("set.update.finished"))

    override fun onStart() {
        super.onStart()
        (requireActivity() as? i_2)?.w()?.E()
        val window = requireActivity().window
        if (window != null) WindowStyles.applyWindowStyle(window, false, false, 4)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as? i_2)?.w()?.f0()
        val window = requireActivity().window
        if (window != null) WindowStyles.resetWindowStyle(window)
    }
}
