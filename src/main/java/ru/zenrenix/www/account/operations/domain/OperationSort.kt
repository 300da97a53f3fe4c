/*
 * Two orderings of operations: by date ascending or descending.
 */
package ru.zenrenix.www.account.operations.domain

enum class OperationSort {
    ASC_DATE,
    DESC_DATE
}
