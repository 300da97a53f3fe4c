package ru.zenrenix.www

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.zenrenix.www.splash.presentation.SplashActivity
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Duration

private const val PROCESS_ENDED = "the app ended its process"

/**
 * Runs the app from its launcher activity under Robolectric, driven by lines typed on standard
 * input; the host's part only. The server's address comes in as the connection-settings link that
 * the splash reads. Commands: `tap <id, text or Class#n>`, `hold <id or text>` (a long press), `type <id> <text>`, `back`, `gps <latitude> <longitude> [speed m/s]` (a GPS fix), `route <RouterMediator method taking only a context>`, `wait <seconds>`,
 * `home` (the app goes to the background: its screens stop; the floating windows stay), `print`, `shot <file.png>`, `quit`.
 * Each process of the app is a JVM of its own, started by [device].
 */
fun main(args: Array<String>) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    // A system property, since Robolectric loads the test class anew in its own class loader
    System.setProperty("appconsole.link", args.firstOrNull() ?: "tmdriver://settings?address=127.0.0.1&port=7777")
    if (System.getProperty("appconsole.handoff") == null) return device(args)
    // The app ends its process (System.exit) on a thread of its own, never on this one: the console stops it there and
    // hands over to the device
    val console = Thread.currentThread()
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) { if (Thread.currentThread() !== console) throw SecurityException(PROCESS_ENDED) }
    })
    val result = JUnitCore.runClasses(AppConsole::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

/**
 * The device: it starts the app's process from the launcher, and again each time the app ends its process with a screen
 * still on top, for that screen (the handoff file names it), with the app's stored data kept; every other state is new.
 */
private fun device(args: Array<String>) {
    val handoff = File.createTempFile("appconsole", ".handoff").apply { delete() }
    val classPath = (AppConsole::class.java.classLoader as? java.net.URLClassLoader)?.urLs
        ?.joinToString(File.pathSeparator) { File(it.toURI()).path } ?: System.getProperty("java.class.path")
    var code: Int
    do code = ProcessBuilder(listOf(File(System.getProperty("java.home"), "bin/java").path) +
        java.lang.management.ManagementFactory.getRuntimeMXBean().inputArguments +
        listOf("-Djava.security.manager=allow", "-Dappconsole.handoff=$handoff", "-cp", classPath, "ru.zenrenix.www.AppConsoleKt") + args)
        .inheritIO().start().waitFor()
    while (handoff.exists())
    System.exit(code)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the app starts when the console first asks for it, after a new process has its stored data back
@LazyApplication(LazyApplication.LazyLoad.ON)
// a phone's screen, tall enough for a list of orders
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class AppConsole {

    private lateinit var activity: Activity
    private val services = mutableMapOf<String, org.robolectric.android.controller.ServiceController<out Service>>()
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()
    private var permissionRequest: Any? = null
    /** The permissions the driver granted (drawing over other apps too): a device keeps them for the app's next process. */
    private val granted = mutableSetOf<String>()
    private var inBackground = false
    /** Each screen started for a result, with the screen that started it and the intent it asked with. */
    private val requests = mutableMapOf<Activity, Pair<Activity, Intent>>()
    private var lastFix: Location? = null
    private var lastToast: android.widget.Toast? = null

    @Test
    fun run() {
        // A process started for the screen on top of the one that ended: the app's stored data is back before the app starts
        val handoff = File(System.getProperty("appconsole.handoff", "appconsole.handoff"))
        val screen = handoff.takeIf { it.exists() }?.readText()?.also { handoff.delete() }?.let { Intent.parseUri(it, Intent.URI_INTENT_SCHEME) }
        // (into the folder that Robolectric names the app's data folder)
        if (screen != null) Files.move(File("$handoff.data").toPath(), org.robolectric.RuntimeEnvironment.getTempDirectory()
            .createIfNotExists("ru.zenrenix.www-dataDir"), StandardCopyOption.REPLACE_EXISTING)
        // A running device's clock is well past the click throttle's first window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        // and so are the permissions granted before
        if (screen != null) File("$handoff.granted").also { granted += it.readLines() }.delete()
        shadowOf(appContext()).grantPermissions(*granted.toTypedArray())
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(android.Manifest.permission.SYSTEM_ALERT_WINDOW in granted)
        try {
            show(screen ?: Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("appconsole.link", link))).setClass(appContext(), SplashActivity::class.java))
            commands()
        } catch (e: RuntimeException) {
            if (generateSequence<Throwable>(e) { it.cause }.none { it.message == PROCESS_ENDED }) throw e
            endProcess(handoff)
        }
    }

    private fun commands() {
        // read unbuffered, so that the app's next process reads on where this one stopped
        val input = FileInputStream(FileDescriptor.`in`)
        while (true) {
            print("> ")
            val asked = System.currentTimeMillis()
            val line = readLine(input)?.trim() ?: break
            // the device's clock runs on while the driver is thinking
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - asked))
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            when (word) {
                // a tap lands on the innermost clickable view under the finger, as on a device
                "tap" -> find(rest)?.let { tapped ->
                    val v = generateSequence(tapped) { it.parent as? View }.firstOrNull { it.isClickable } ?: tapped
                    if (!v.isEnabled) return@let println("disabled $rest")
                    // a row of a list (a list dialog's items) is an item click of that list
                    val row = generateSequence(tapped) { it.parent as? View }.firstOrNull { it.parent === v }
                    if (v is android.widget.AdapterView<*> && row != null) v.performItemClick(row, v.getPositionForView(row), 0) else v.performClick()
                } ?: println("no view $rest")
                "hold" -> find(rest)?.let { hold(it) } ?: println("no view $rest")
                "type" -> (find(rest.substringBefore(' ')) as? EditText)?.setText(rest.substringAfter(' ', ""))
                    ?: println("no field ${rest.substringBefore(' ')}")
                "back" -> activity.onBackPressed()
                "home" -> screens.filter { !it.get().isFinishing }.forEach { it.pause().stop() }.also { inBackground = true }
                // a fix of the device's GPS receiver
                "gps" -> rest.split(' ').map { it.toDouble() }.let { numbers ->
                    val fix = Location(LocationManager.GPS_PROVIDER).apply {
                        latitude = numbers[0]; longitude = numbers[1]; accuracy = 5F; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    }
                    // the receiver's speed: the typed one, or the distance since the last fix over the time since it
                    fix.speed = numbers.getOrNull(2)?.toFloat() ?: lastFix?.let {
                        fix.distanceTo(it) / maxOf((fix.elapsedRealtimeNanos - it.elapsedRealtimeNanos) / 1e9F, 0.001F)
                    } ?: 0F
                    lastFix = fix
                    shadowOf(appContext().getSystemService(LocationManager::class.java)).simulateLocation(fix)
                }
                "route" -> ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl.javaClass
                    .getMethod(rest, android.content.Context::class.java).invoke(ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl, activity)
                "wait" -> pass((rest.toDoubleOrNull() ?: 1.0) * 1000)
                "print" -> (listOfNotNull("[${activity.javaClass.simpleName} finished]".takeIf { activity.isFinishing }) + windows().flatMap { texts(it) } +
                    listOfNotNull(org.robolectric.shadows.ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { lastToast = it; "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}" })).forEach { println(it) }
                "shot" -> shot(File(rest.ifEmpty { "screen.png" }))
                "push" -> push(rest)
                "quit" -> break
                "" -> {}
                else -> println("tap, hold, type, back, home, gps, route, wait, print, shot, push, quit")
            }
            pass(200.0)
        }
    }

    /** The app ended its process: the screen on top, if any, the app's stored data and its granted permissions go to the device's next process. */
    private fun endProcess(handoff: File) {
        println("[process ended]")
        val top = screens.lastOrNull { !it.get().isFinishing }?.get() ?: return
        Files.move(appContext().dataDir.toPath(), File("$handoff.data").toPath())
        File("$handoff.granted").writeText(granted.joinToString("\n"))
        handoff.writeText(top.intent.toUri(Intent.URI_INTENT_SCHEME))
    }

    private fun readLine(input: FileInputStream): String? {
        val line = java.io.ByteArrayOutputStream()
        while (true) when (val b = input.read()) {
            -1 -> return if (line.size() > 0) line.toString() else null
            '\n'.code -> return line.toString()
            else -> line.write(b)
        }
    }

    /** A finger held on the middle of the view, as on a device: the view (or the map under it) sees the touch. */
    private fun hold(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2F
        val y = at[1] + view.height / 2F
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The device's camera: it takes a plain grey picture into the place the app gives and answers that it is saved (given no place, it answers the picture). */
    private fun takePicture(intent: Intent) {
        val picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GRAY) }
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            ?: return shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("data", picture)).also { println("camera: photo") }
        val jpeg = java.io.ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        shadowOf(appContext().contentResolver).registerInputStreamSupplier(uri) { jpeg.inputStream() }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent())
        println("camera: photo $uri")
    }

    /**
     * A push from the host, `push <type> <key=value …>`: the message's data goes to the app's messaging service through
     * Firebase's own entry, the work it queues runs, and each new notification is printed and opened, as the driver taps it.
     */
    private fun push(line: String) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", line.substringBefore(' '))
        line.substringAfter(' ', "").split(Regex(" (?=\\w+=)")).filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val notifications = shadowOf(appContext().getSystemService(android.app.NotificationManager::class.java))
        val before = notifications.allNotifications.toSet()
        val name = ru.zenrenix.www.firebase.fcm.service.worker.FcmService::class.java.name
        val service = services.getOrPut(name) { Robolectric.buildService(ru.zenrenix.www.firebase.fcm.service.worker.FcmService::class.java).create() }.get()
        (service as com.google.firebase.messaging.FirebaseMessagingService).handleIntent(intent)
        val workManager = androidx.work.WorkManager.getInstance(appContext())
        val queued = androidx.work.WorkQuery.Builder.fromStates(listOf(androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.RUNNING)).build()
        val end = System.currentTimeMillis() + 10_000
        do pass(100.0) while (workManager.getWorkInfos(queued).get().isNotEmpty() && System.currentTimeMillis() < end)
        notifications.allNotifications.filter { it !in before }.forEach {
            println("notification: ${shadowOf(it).contentTitle}: ${shadowOf(it).contentText}")
            it.contentIntent?.send()
        }
    }

    private fun appContext() = org.robolectric.RuntimeEnvironment.getApplication()

    private fun show(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) screens.forEach { it.get().finish() }
        tearDownFinished()
        val screen = Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) }
            .asSubclass(Activity::class.java), intent).setup()
        screens.add(screen)
        inBackground = false
        activity = screen.get()
        println("[${activity.javaClass.simpleName}]")
    }

    /** A screen that finished is torn down, as the system does. */
    private fun tearDownFinished() =
        screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); screens.remove(it) }

    /** Creates a started service once, as the system does, and hands it each start. */
    private fun start(intent: Intent) {
        val name = intent.component?.className ?: return
        val service = services.getOrPut(name) {
            Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create()
        }.get()
        service.onStartCommand(intent, 0, 1)
    }

    /** Lets the app's threads and the main looper run for the given time, following started screens. */
    private fun pass(millis: Double) {
        val end = System.currentTimeMillis() + millis.toLong()
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The driver allows what the app asks for (even a screen that closes as it asks)
            shadowOf(activity).lastRequestedPermission?.takeIf { it !== permissionRequest }?.let {
                permissionRequest = it
                shadowOf(appContext()).grantPermissions(*it.requestedPermissions)
                granted += it.requestedPermissions
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
            }
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(appContext()).nextStartedActivity
            // The driver lets the app draw over other apps when it opens that setting
            if (next?.action == android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION) org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true).also { granted += android.Manifest.permission.SYSTEM_ALERT_WINDOW }
            if (next?.action == MediaStore.ACTION_IMAGE_CAPTURE) takePicture(next)
            else if (next?.component != null) activity.let { caller -> show(next); requests[activity] = caller to next }
            // an intent for another app: the device opens that app, and the driver comes back from it with no result
            else if (next != null && next.action != android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS) {
                println("intent: ${next.action} ${next.data ?: ""} ${next.`package` ?: ""}".trim())
                runCatching { shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null) }
            }
            else if (activity.isFinishing) screens.lastOrNull { !it.get().isFinishing }?.let {
                val finished = activity
                tearDownFinished()
                activity = it.get()
                println("[${activity.javaClass.simpleName}]")
                // the result the finished screen set goes back to the screen that asked for it
                requests.remove(finished)?.let { (caller, request) ->
                    runCatching { shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent) }
                }
            }
            // every start the app made since, in order, each run through as the system does (the windows' timer makes several a second)
            generateSequence { shadowOf(appContext()).nextStartedService }.forEach { start(it); shadowOf(Looper.getMainLooper()).idle() }
            // a service that the app stops is destroyed, as the system does
            shadowOf(appContext()).nextStoppedService?.component?.let { services.remove(it.className) }?.destroy()
        } while (System.currentTimeMillis() < end)
    }

    /** Looks on the dialogs above the screen first. */
    private fun find(key: String): View? {
        val id = activity.resources.getIdentifier(key, "id", activity.packageName)
        for (root in windows().reversed()) {
            if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            views(root).firstOrNull { it is TextView && it.text.toString() == key && it.isShown }?.let { return it }
            // a view that draws its own text, by its class and place: ParkButton#2
            views(root).filter { it.javaClass.simpleName == key.substringBefore('#') && it.isShown }
                .getOrNull((key.substringAfter('#', "").toIntOrNull() ?: 0) - 1)?.let { return it }
            // a dialog takes the touches, as on a device: the screen under it can't be reached
            val params = root.layoutParams as? android.view.WindowManager.LayoutParams ?: continue
            if (root !== activity.window.decorView && params.type != android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY &&
                params.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0) return null
        }
        return null
    }

    /** The windows of the current screen, its own first and the dialogs above it after, then the app's floating windows. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val token = activity.window.attributes.token
        val overlays = roots.filter { it.isShown && (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
        if (inBackground) return overlays
        return listOf(activity.window.decorView) + roots.filter {
            it !== activity.window.decorView && it.isShown && (it.layoutParams as? android.view.WindowManager.LayoutParams)?.token.let { t -> t == token || t == activity.window.decorView.windowToken }
        } + overlays
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map {
        val name = if (it.id > 0) runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() else null
        "${name ?: "-"}: ${(it as TextView).text}"
    }

    private fun shot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    companion object {
        var link = ""
    }
}
