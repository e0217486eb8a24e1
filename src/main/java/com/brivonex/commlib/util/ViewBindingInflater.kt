/*
 * Walks from the owner's runtime class upward, checking each superclass's type arguments.
 */
package com.brivonex.commlib.util

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that the owner's class names as its generic argument, through the
 * binding's static inflate(LayoutInflater).
 */
object ViewBindingInflater {

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater): VB {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                // Type arguments that are type variables or parameterized types are not Class
                // objects and are skipped.
                val binding = superType.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                if (binding != null) {
                    // Example: for a class extending BaseListFragment<News>, the first level
                    // yields only News, so the walk moves up to BaseListFragment, whose superclass
                    // BaseBindingTitleFragment<CommlibFragmentListBinding> gives the binding.
                    return binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${owner.javaClass.name} names no ViewBinding")
    }
}
