/*
 * Interactor for the welcome page; it adds nothing to the generic state Interactor.
 */
package ru.zenrenix.www.onboard.driverwelcome.domain

import ru.zenrenix.www.core.domain.Interactor

interface DriverWelcomeInteractor : Interactor<DriverWelcomeState>
