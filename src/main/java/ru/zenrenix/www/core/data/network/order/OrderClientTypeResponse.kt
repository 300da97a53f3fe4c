/*
 * Two client types an order may name: a person or a company.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderClientTypeResponse {
    PERSON,
    COMPANY
}
