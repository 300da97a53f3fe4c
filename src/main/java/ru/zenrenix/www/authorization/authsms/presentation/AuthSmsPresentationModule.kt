package ru.zenrenix.www.authorization.authsms.presentation

import dagger.Module

/**
 * No presentation bindings are declared here yet; the module exists so Hilt can include it.
 */
@Module
interface AuthSmsPresentationModule
