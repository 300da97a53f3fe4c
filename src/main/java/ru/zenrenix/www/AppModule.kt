package ru.zenrenix.www

import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import ru.zenrenix.www.core.CoreModule
import ru.zenrenix.www.core.data.database.DatabaseModule
import ru.zenrenix.www.firebase.FirebaseModule
import ru.zenrenix.www.location.LocationModule

/**
 * The application-wide bindings: the modules that no Hilt component names itself.
 */
@Module(
    includes = [
        CoreModule::class,
        DatabaseModule::class,
        FirebaseModule::class,
        LocationModule::class,
        NetworkModule::class
    ]
)
@DisableInstallInCheck
interface AppModule
