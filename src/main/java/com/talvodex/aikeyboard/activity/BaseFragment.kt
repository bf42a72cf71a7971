/*
 * Gives fragments a ViewBinding inflated by reflection from the subclass's type argument and
 * returns its root as the fragment's view. binding is only set in onCreateView, so reading it
 * earlier throws UninitializedPropertyAccessException. The other lifecycle overrides only call
 * super and give subclasses places to extend.
 */
package com.talvodex.aikeyboard.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment <T : ViewBinding> : Fragment() {

    lateinit var binding: T

    private fun inflateBinding(inflater: LayoutInflater): T {
        // The concrete fragment must extend BaseFragment<SomeBinding> directly, because
        // genericSuperclass reports only the immediate parent class.
        val type = this.javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<T>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as T
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater instead of the parameter and does not pass
        // container, so the root is inflated without a parent and the fragment manager attaches
        // the returned view.
        val inflater = layoutInflater
        binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }


}
