/*
 * Creates view models from a map of class to Provider: an exact key match wins, otherwise the
 * first key, in the map's iteration order, that is a subclass of the requested class. No match
 * throws IllegalArgumentException, and any exception from the provider is rethrown wrapped in a
 * RuntimeException.
 */
package com.dalrafen.suzukiconnect_generation_2.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) :ViewModelProvider.Factory{

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]

        if(creator == null){
            for(entry in creators){
                if(modelClass.isAssignableFrom(entry.key)){
                    creator = entry.value
                    break
                }
            }
        }

        if(creator == null){
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try{
            return creator.get() as T
        }catch (e:Exception){
            throw RuntimeException(e)
        }
    }
}
