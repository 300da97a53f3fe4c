package ru.zenrenix.www.candidate

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrenix.www.authorization.EntryTestRx
import ru.zenrenix.www.candidate.candidatecondition.data.CandidateConditionRepositoryImpl
import ru.zenrenix.www.candidate.candidatecondition.domain.CandidateConditionModel
import ru.zenrenix.www.candidate.candidatecondition.domain.DataState
import ru.zenrenix.www.candidate.candidatecondition.domain.Router
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_CAR_MARK
import ru.zenrenix.www.candidate.candidatemain.data.CANDIDATE_NAME
import ru.zenrenix.www.candidate.candidatemain.data.toCandidateMapValues
import ru.zenrenix.www.candidate.candidatemain.data.toCandidateState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus

/** The sign-up steps against a small sign-up service that the test plays. */
@RunWith(RobolectricTestRunner::class)
class CandidateSignUpJobTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val kept = mutableListOf<JSONObject>()

    @Before
    fun setUp() {
        EntryTestRx.install()
        server.createContext("/candidate/settings") { exchange ->
            exchange.reply("""{"condition":"Fee is 10%","required_fields":["name","brand"],"cities":["Kazan"]}""")
        }
        server.createContext("/candidate") { exchange ->
            kept += JSONObject(exchange.requestBody.readBytes().decodeToString())
            exchange.reply("""{"id":${kept.size},"new_driver":{"auth_token":"t1","state":"new","is_deleted":false}}""")
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun conditionsLoadThenFilledWorksheetIsSentAndKept() {
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CandidateNetworkApi::class.java)
        val source = CandidateNetworkSourceImpl(api)
        val condition = CandidateConditionModel(EntryTestRx, CandidateConditionRepositoryImpl(source))

        condition.getRemoteCondition().blockingAwait()
        assertEquals(DataState.Loaded, condition.state.dataState)
        assertEquals("Fee is 10%", condition.state.conditionText)
        assertEquals(Router.RouteToWorksheet, condition.getNextStep())

        val data = CandidateData(fullName = "Ivan Petrov", carMark = "Kia", city = "Kazan")
        val response = source.sendCandidate(source.requiredFields.toCandidateMapValues(data), emptyList(), 3).blockingGet()

        assertEquals(CandidateStatus.New, response.toCandidateState().status)
        assertEquals("Ivan Petrov", kept.single().getString(CANDIDATE_NAME))
        assertEquals("Kia", kept.single().getString(CANDIDATE_CAR_MARK))
        assertEquals(false, kept.single().has("city"))
    }

    private fun com.sun.net.httpserver.HttpExchange.reply(json: String) {
        val bytes = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
