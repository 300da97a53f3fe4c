/*
 * Two plain values, COMPANY and PERSON, with no members or logic.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderClientType {
    COMPANY,
    PERSON
}
