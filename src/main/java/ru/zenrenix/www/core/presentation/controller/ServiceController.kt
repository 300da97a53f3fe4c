package ru.zenrenix.www.core.presentation.controller

/**
 * A background job TMService starts with the service and stops with it.
 */
interface ServiceController {

    fun onCreate()

    fun onDestroy()

    fun onAfterStartNetwork()
}
