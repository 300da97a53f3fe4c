package ru.zenrenix.www.core.data.network
