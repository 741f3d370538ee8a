/*
 * Declares the mobile API's endpoints for Retrofit as suspend functions. Each one returns
 * Response<T>, so callers must check isSuccessful and the error body themselves. A non-2xx status
 * does not throw, but a network failure does. The login, register, OTP and DNI calls send only a
 * JSON body. Every other call takes the Authorization header value as a per-call argument, such as
 * SessionManager.getBearerToken(). All paths are relative and are resolved against
 * RetrofitClient.BASE_URL.
 */
package pe.ralbedex.app.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import pe.ralbedex.app.models.CalificacionesResponse
import pe.ralbedex.app.models.CertificadosResponse
import pe.ralbedex.app.models.CompletarLeccionResponse
import pe.ralbedex.app.models.CursoDetalleResponse
import pe.ralbedex.app.models.CursosPublicosResponse
import pe.ralbedex.app.models.CursosResponse
import pe.ralbedex.app.models.InicioResponse
import pe.ralbedex.app.models.LeccionResponse
import pe.ralbedex.app.models.LeccionesResponse
import pe.ralbedex.app.models.LoginRequest
import pe.ralbedex.app.models.LoginResponse
import pe.ralbedex.app.models.PerfilResponse
import pe.ralbedex.app.models.RegisterRequest
import pe.ralbedex.app.models.RegisterResponse
import pe.ralbedex.app.models.SendOtpRequest
import pe.ralbedex.app.models.SendOtpResponse
import pe.ralbedex.app.models.TareaResponse
import pe.ralbedex.app.models.VerifyDniRequest
import pe.ralbedex.app.models.VerifyDniResponse
import pe.ralbedex.app.models.VerifyOtpRequest
import pe.ralbedex.app.models.VerifyOtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations in RetrofitClient.instance, so this
 * interface is used only through that lazy singleton.
 */
interface ApiService {

    // ── Auth ──────────────────────────────────────────────────
    @POST("api/mobile/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    /**
     * Sends the RegisterRequest as a JSON body through the Gson converter.
     */
    @POST("api/mobile/register")
    suspend fun register(@Body request: RegisterRequest): Response<RegisterResponse>

    /**
     * Takes no token, so it can be called before a session exists.
     */
    @POST("api/mobile/send-otp")
    suspend fun sendOtp(@Body request: SendOtpRequest): Response<SendOtpResponse>

    /**
     * Like the other auth calls, it sends no Authorization header.
     */
    @POST("api/mobile/verify-dni")
    suspend fun verifyDni(@Body request: VerifyDniRequest): Response<VerifyDniResponse>

    // ── Cursos ────────────────────────────────────────────────
    @GET("api/mobile/cursos")
    suspend fun getCursos(@Header("Authorization") token: String): Response<CursosResponse>

    /**
     * Despite the endpoint name, it still requires the Authorization header, the same as
     * getCursos.
     */
    @GET("api/mobile/cursos-publicos")
    suspend fun getCursosPublicos(@Header("Authorization") token: String): Response<CursosPublicosResponse>

    /**
     * The course id is sent as "?id=" here, while getLecciones sends it as "course_id". The query
     * names are not interchangeable between the two calls.
     */
    @GET("api/mobile/curso-detalle")
    suspend fun getCursoDetalle(
        @Header("Authorization") token: String,
        @Query("id") cursoId: Int
    ): Response<CursoDetalleResponse>

    /**
     * For example, cursoId 12 produces the request api/mobile/lecciones?course_id=12.
     */
    @GET("api/mobile/lecciones")
    suspend fun getLecciones(
        @Header("Authorization") token: String,
        @Query("course_id") cursoId: Int
    ): Response<LeccionesResponse>

    // ── Lección ───────────────────────────────────────────────
    @GET("api/mobile/leccion")
    suspend fun getLeccion(
        @Header("Authorization") token: String,
        @Query("id") leccionId: Int
    ): Response<LeccionResponse>

    /**
     * Gson serializes the map as a flat JSON object, so mapOf("key" to 7) is sent as {"key":7}.
     * The caller chooses the key names the server reads.
     */
    @POST("api/mobile/complete-lesson")
    suspend fun completarLeccion(
        @Header("Authorization") token: String,
        @Body body: Map<String, Int>
    ): Response<CompletarLeccionResponse>

    // ── Tarea ─────────────────────────────────────────────────
    @Multipart
    @POST("api/mobile/tarea-enviar")
    suspend fun enviarTarea(
        @Header("Authorization") token: String,
        @Part("lesson_id") leccionId: RequestBody,
        @Part("course_id") cursoId: RequestBody,
        @Part archivo: MultipartBody.Part
    ): Response<TareaResponse>

    // ── Home, Perfil, Calificaciones, Certificados ────────────
    @GET("api/mobile/inicio")
    suspend fun getInicio(@Header("Authorization") token: String): Response<InicioResponse>

    /**
     * This endpoint's photo path can be passed through toFullImageUrl before it is stored with
     * SessionManager.savePhoto.
     */
    @GET("api/mobile/perfil")
    suspend fun getPerfil(@Header("Authorization") token: String): Response<PerfilResponse>

    /**
     * Requires a valid bearer token, like the other per-user reads.
     */
    @GET("api/mobile/calificaciones")
    suspend fun getCalificaciones(
        @Header("Authorization") token: String
    ): Response<CalificacionesResponse>

    /**
     * Returns the certificates for the user identified by the token.
     */
    @GET("api/mobile/certificados")
    suspend fun getCertificados(
        @Header("Authorization") token: String
    ): Response<CertificadosResponse>

    // ── Auth ──────────────────────────────────────────────────
    @POST("api/mobile/verify-otp")
    suspend fun verifyOtp(@Body request: VerifyOtpRequest): Response<VerifyOtpResponse>
}
