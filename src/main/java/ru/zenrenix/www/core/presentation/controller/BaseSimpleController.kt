package ru.zenrenix.www.core.presentation.controller

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.entity.UserEntity
import ru.zenrenix.www.core.data.usersource.UserSource

/**
 * Базовый класс для упрощенных контроллеров, у которых нет ссылки на [Network.EventListener].
 * В основном контроллеры будут просто запускаться и завершаться без потребности слушать сетевые события ядра или
 * вызывать каких-либо методов при остановке сетевой службы или уничтожении контроллера.
 * @property user ссылка на [UserEntity] для ленивого доступа к данным пользователя
 */
abstract class BaseSimpleController : ServiceController {
    @Inject
    lateinit var userSource: UserSource

    /**
     * Read once on first access and kept, so later changes in userSource.user are not seen; needs
     * userSource injected before that first read.
     */
    protected val user by lazy { userSource.user }

    private val compositeDisposable = CompositeDisposable()

    @CallSuper
    override fun onDestroy() {
        // Disposes everything passed to disposeOnDestroy; subclasses overriding onDestroy must
        // call super to keep this.
        compositeDisposable.dispose()
    }

    /**
     * Disposables added after onDestroy are disposed at once by CompositeDisposable.
     */
    protected fun disposeOnDestroy(vararg disposables: Disposable) {
        compositeDisposable.addAll(*disposables)
    }

    @Deprecated("Будет удален, т.к нетворк будет стартован при запуске приложения")
    override fun onAfterStartNetwork() = Unit
}
