package ru.zenrenix.www.candidate

import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrenix.www.candidate.candidatemain.data.CandidateMainRepositoryImpl
import ru.zenrenix.www.candidate.candidatephoto.data.CandidatePhotoRepositoryImpl
import ru.zenrenix.www.core.data.database.AppDatabase
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity
import ru.zenrenix.www.core.data.preferences.AppPreferenceImpl

/** The photos the candidate took go with the sent worksheet, each under its camera angle's name. */
@RunWith(RobolectricTestRunner::class)
class CandidatePhotoSendJobTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val photos = mutableListOf<String>()

    @After
    fun tearDown() {
        server.stop(0)
        database.close()
    }

    @Test
    fun takenPhotoIsSentWithTheWorksheet() {
        server.createContext("/candidate/settings") { it.reply("""{"required_fields":["name"],"photo_views":["Front","Back"]}""") }
        server.createContext("/candidate") { it.reply("""{"id":4,"new_driver":{"auth_token":"t4","state":"new","is_deleted":false}}""") }
        server.createContext("/candidate/4/photo") {
            photos += it.requestHeaders.getFirst("Authorization") + " " + it.requestBody.readBytes().decodeToString()
            it.reply("{}")
        }
        server.start()
        val source = CandidateNetworkSourceImpl(Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CandidateNetworkApi::class.java))
        source.loadSettings().blockingGet()
        val preference = AppPreferenceImpl(context)
        database.candidateDriverDao.insert(CandidateDriverEntity(name = "Ivan Petrov"))
        val picture = File(context.filesDir, "front.jpeg").apply { writeText("JPEG front") }
        CandidatePhotoRepositoryImpl(context, source, database.candidatePhotoDao)
            .savePhoto(preference.candidateRemoteId.toLong(), 0, Uri.fromFile(picture)).blockingAwait()
        val repository = CandidateMainRepositoryImpl(context, source, database.candidateDao, database.candidateDriverDao,
            database.candidateCarDao, database.candidateDriverAttributesDao, database.candidateCarAttributesDao,
            database.candidatePhotoDao, preference)

        repository.sendCandidate(3).blockingAwait()

        assertEquals(1, photos.size)
        assertTrue(photos[0].startsWith("t4 "))
        assertTrue(photos[0].contains("filename=\"Front.jpeg\"") && photos[0].contains("JPEG front"))
        assertEquals(0, repository.observeCandidateState().blockingFirst().waitingPhotoCount)
    }

    private fun com.sun.net.httpserver.HttpExchange.reply(json: String) {
        val bytes = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
