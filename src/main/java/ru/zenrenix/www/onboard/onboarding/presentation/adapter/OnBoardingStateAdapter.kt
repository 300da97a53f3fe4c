/*
 * Gives the onboarding pager its fragments. The page count comes from the caller, and each
 * position is turned into a page type by toPermissionType.
 */
package ru.zenrenix.www.onboard.onboarding.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.zenrenix.www.onboard.driverwelcome.presentation.DriverWelcomeFragment
import ru.zenrenix.www.onboard.onboarding.domain.PermissionType
import ru.zenrenix.www.onboard.onboarding.presentation.toPermissionType
import ru.zenrenix.www.onboard.permissionlocation.presentation.PermissionLocationFragment
import ru.zenrenix.www.onboard.permissionnotification.presentation.PermissionNotificationFragment
import ru.zenrenix.www.onboard.permissionoverlay.presentation.PermissionOverlayFragment
import ru.zenrenix.www.onboard.permissionwrite.presentation.PermissionWriteFragment

/**
 * itemsCount is not checked against the flags, so any extra positions fall back to the welcome
 * page.
 */
class OnBoardingStateAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
    private val itemsCount: Int,
    private val useWrite: Boolean,
    private val useNotification: Boolean,
    private val useOverlay: Boolean,
    private val useLocation: Boolean
) : FragmentStateAdapter(fm, lifeCycle) {

    override fun getItemCount(): Int {
        return itemsCount
    }

    /**
     * For example, with useWrite false and the other flags true: position 0 gives the welcome
     * page, 1 gives notification, 2 gives overlay, 3 gives location, and any higher position gives
     * the welcome page again.
     */
    override fun createFragment(position: Int): Fragment {

        return when (position.toPermissionType(useWrite, useNotification, useOverlay, useLocation)) {
            is PermissionType.Empty -> DriverWelcomeFragment()
            is PermissionType.PermissionWrite -> PermissionWriteFragment()
            is PermissionType.PermissionNotification -> PermissionNotificationFragment()
            is PermissionType.PermissionOverlay -> PermissionOverlayFragment()
            is PermissionType.PermissionLocation -> PermissionLocationFragment()
        }
    }
}
