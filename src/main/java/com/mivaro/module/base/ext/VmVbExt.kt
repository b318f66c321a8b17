/*
 * Uses reflection to find a ViewBinding class given as a generic argument of the receiver's
 * superclasses, then calls that class's static inflate or bind method. Superclasses are scanned
 * nearest first, and each one's type arguments left to right; the first argument that has the
 * requested method wins. getGenericTypeArgument reads only the first argument of the direct
 * superclass.
 */
package com.mivaro.module.base.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import kotlin.jvm.JvmName

private fun Any.getParameterizedSupers(): List<ParameterizedType> {
    val result = mutableListOf<ParameterizedType>()

    // Starts from the class's own generic superclass and climbs; the loop ends when Object's
    // superclass, null, is reached.
    var supers = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        (supers as? ParameterizedType)?.let { result.add(it) }
        supers = clazz.genericSuperclass
        clazz = clazz.superclass
    }

    return result
}

// Tries every generic argument of the superclasses until one is accepted as a binding class
@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> Any.withGenericBindingClass(block: (clazz: Class<VB>) -> VB): VB {
    getParameterizedSupers().forEach {
        // An argument that is not a plain Class fails the cast, and a class without the method
        // fails lookup; both are skipped, but exceptions thrown inside the invoked method still
        // propagate.
        it.actualTypeArguments.forEach { c ->
            try {
                return block(c as Class<VB>)
            } catch (e: NoSuchMethodException) {
            } catch (e: ClassCastException) {
            }
        }
    }
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> Any.inflateWithGeneric(parent: ViewGroup) =
    inflateBindingWithGeneric<VB>(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )

@Suppress("UNCHECKED_CAST")
@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB =
    withGenericBindingClass { clazz ->
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        // The null receiver works only because inflate is looked up as a static method.
        method.invoke(null, layoutInflater) as VB
    }

@Suppress("UNCHECKED_CAST")
@JvmName("inflateWithGeneric")
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    group: ViewGroup?,
    attachToParent: Boolean
): VB =
    withGenericBindingClass { clazz ->
        val method = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        method.invoke(null, layoutInflater, group, attachToParent) as VB
    }

@Suppress("UNCHECKED_CAST")
fun <VM> getGenericTypeArgument(obj: Any): VM {
    // Throws ClassCastException if the direct superclass is not generic; the Type is then returned
    // as VM without any check.
    val superClass = obj.javaClass.genericSuperclass as ParameterizedType
    val type = superClass.actualTypeArguments[0]
    return type as VM
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.bindViewWithGeneric(view: View): VB =
    withGenericBindingClass { clazz ->
        val method = clazz.getMethod("bind", View::class.java)
        method.invoke(null, view) as VB
    }
