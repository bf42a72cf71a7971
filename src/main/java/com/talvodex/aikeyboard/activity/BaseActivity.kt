/*
 * Serves as the common base for activities: it inflates a ViewBinding chosen by the subclass's
 * type argument, sets its root as the content view in onCreate, and adapts screen density through
 * AutoSize. The CustomAdapt answers and the getResources override both describe a 778 dp design
 * size measured along the screen height, so the two must change together. The fragment helpers
 * commit their transactions on supportFragmentManager.
 */
package com.talvodex.aikeyboard.activity

import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CustomAdapt {
    lateinit var binding: VB

    override fun getSizeInDp(): Float {
        return 778f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * Density is converted on each resource request from the main thread, so layouts inflated at
     * any point use the 778 dp height base; calls from other threads get the resources back
     * without any conversion.
     */
    override fun getResources(): Resources {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            AutoSizeCompat.autoConvertDensity(super.getResources(), 778f, isBaseOnWidth())
        }
        return super.getResources()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * 通过反射创建 ViewBinding
     */
    fun inflateBinding(inflater: LayoutInflater): VB {
        // genericSuperclass is only the direct parent, so the concrete activity must extend
        // BaseActivity<SomeBinding> itself, or the cast or the index fails at runtime.
        val type = this.javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<VB>
        // Looks up the binding class's static inflate(LayoutInflater), which is why invoke gets a
        // null receiver.
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as VB
    }

    fun addFragment(fragment: Fragment, tag: String, containerViewId: Int) {
        // commit() only schedules the transaction, so the fragment is not attached yet when this
        // method returns.
        supportFragmentManager.beginTransaction()
            .add(containerViewId, fragment, tag)
            .show(fragment)
            .commit()
    }

    fun replaceFragment(containerViewId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(containerViewId, fragment)
            .commit()
    }
}
