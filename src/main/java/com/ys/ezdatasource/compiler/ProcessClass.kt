package com.ys.ezdatasource.compiler

/**
 * A class the data source compiler works on: its package and simple name. What className's two
 * flags choose is a guess (nothing in the tree says): the package in front, and the name of the
 * class generated for it ("Impl" after the name, as the tree's generated DAOs are named).
 */
class ProcessClass(val packageName: String, val simpleName: String) {
    fun className(qualified: Boolean, generated: Boolean): String {
        val name = if (generated) simpleName + "Impl" else simpleName
        return if (qualified && packageName.isNotEmpty()) "$packageName.$name" else name
    }
}
