// Stand-in for the Evtetra monitoring agent: the optional internal listener type that the in-tree com.evtetra.android.view.a takes.
package com.evtetra.android.core

interface e
