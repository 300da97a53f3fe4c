package ru.zenrenix.www.core.data.usersource;

import io.reactivex.Observable;
import ru.zenrenix.www.core.data.database.entity.UserEntity;

/**
 * The local user row of the driver signed in to the server; its id keys the driver's local data.
 * Kotlin callers read it as user.
 */
public interface UserSource {

    UserEntity getUser();

    Observable<UserEntity> observeUser();
}
