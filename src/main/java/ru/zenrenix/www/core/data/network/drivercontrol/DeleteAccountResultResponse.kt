/*
 * Wraps an optional delete-account result from the server.
 */
package ru.zenrenix.www.core.data.network.drivercontrol

import java.util.Optional

data class DeleteAccountResultResponse(val result: Optional<DeleteAccountResultEnum>)
