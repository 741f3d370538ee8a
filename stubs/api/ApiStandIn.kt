// Stand-in for the learning platform's mobile API, which can't be had here: a small working
// replacement on the JDK's HTTP server. Every reply is computed from the state loaded from
// data.json and from what the app sends; WhatsApp delivery of codes is its log.
package pe.ralbedex.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO

data class Usuario(val id: Int, val first_name: String, val last_name: String, val email: String,
                   val password: String, val dni: String, val phone: String, val photo: String?)
data class Persona(val dni: String, val first_name: String, val last_name: String)
data class Leccion(val id: Int, val title: String, val type: String, val video_duration: Int, val content: String?,
                   val video_url: String?, val video_url_mobile: String?, val video_embed_url: String?,
                   val resources: String?)
data class Modulo(val id: Int, val title: String, val order_index: Int, val lessons: List<Leccion>)
data class Resena(val usuario: String, val rating: Float, val comment: String?, val created_at: String)
data class Curso(val id: Int, val title: String, val short_description: String?, val description: String?,
                 val thumbnail: String?, val level: String?, val duration_hours: Int?, val instructor: String?,
                 val price: Float, val discount_price: Float?, val created_at: String, val what_will_learn: String?,
                 val requirements: String?, val course_includes: String?, val modules: List<Modulo>,
                 val reviews: List<Resena>)
data class Inscripcion(val user_id: Int, val course_id: Int, val enrolled_at: String, val completed_at: String?)
data class Avance(val user_id: Int, val lesson_id: Int)
data class Tarea(val id: Int, val user_id: Int, val lesson_id: Int, val file_name: String, val grade: Float?,
                 val feedback: String?, val status: String, val submitted_at: String)
data class Datos(val users: MutableList<Usuario>, val reniec: List<Persona>, val courses: List<Curso>,
                 val enrollments: MutableList<Inscripcion>, val completed_lessons: MutableList<Avance>,
                 val last_opened: MutableList<Avance>, val tasks: List<Tarea>)

class ApiStandIn private constructor(private val server: HttpServer) {

    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    /** What the stand-in "delivered": one line per WhatsApp message, as a user would read it. */
    val log = CopyOnWriteArrayList<String>()
    /** The Authorization header each media path was last fetched with ("" for none). */
    val autorizacion = ConcurrentHashMap<String, String>()

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var datos = cargarDatos()
    private val tokens = mutableMapOf<String, Int>()
    private val codigos = mutableMapOf<String, String>()
    private val verificados = mutableSetOf<String>()
    private val random = SecureRandom()

    companion object {
        /** Starts a stand-in on 127.0.0.1 with a free port. */
        fun start(): ApiStandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "api-stand-in").apply { isDaemon = true } }
            return ApiStandIn(server).also {
                server.createContext("/") { ex -> it.atender(ex) }
                server.start()
            }
        }

        /** One stand-in for the whole run; the app's API-host setting points at it. */
        val compartido: ApiStandIn by lazy {
            start().also { System.setProperty("api.base.url", it.baseUrl) }
        }
    }

    private fun cargarDatos(): Datos = gson.fromJson(
        ApiStandIn::class.java.getResourceAsStream("/data.json")!!.reader(Charsets.UTF_8), Datos::class.java)

    /** Back to the state in data.json, with no session, code or message, as a fresh server. */
    @Synchronized
    fun reiniciar() {
        datos = cargarDatos()
        listOf(tokens, codigos).forEach { it.clear() }
        verificados.clear()
        log.clear()
        autorizacion.clear()
    }

    /** The last code sent by WhatsApp to [phone], read from the log. */
    fun codigoEnviado(phone: String): String? =
        log.lastOrNull { it.startsWith("WhatsApp $phone:") }?.substringAfterLast(' ')

    private fun atender(ex: HttpExchange) {
        try {
            val ruta = ex.requestURI.path.trimStart('/')
            when {
                ruta.startsWith("api/mobile/") -> api(ex, ruta.removePrefix("api/mobile/"))
                ruta.startsWith("media/") -> media(ex, ruta.removePrefix("media/"))
                ruta.startsWith("storage/") -> enviar(ex, 200, "image/png", png(ruta))
                else -> enviar(ex, 404, "text/plain", "No encontrado".toByteArray())
            }
        } catch (e: Exception) {
            enviar(ex, 500, "text/plain", e.toString().toByteArray())
        } finally {
            ex.close()
        }
    }

    // ── API ───────────────────────────────────────────────────────────────

    private fun api(ex: HttpExchange, nombre: String) {
        val cuerpo = if (ex.requestMethod == "POST")
            gson.fromJson(ex.requestBody.reader().readText().ifBlank { "{}" }, JsonObject::class.java) else JsonObject()
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val respuesta: Pair<Int, Any> = synchronized(this) {
            when (nombre) {
                "login" -> 200 to login(cuerpo)
                "verify-dni" -> 200 to verificarDni(cuerpo.texto("dni"))
                "send-otp" -> 200 to enviarCodigo(cuerpo.texto("phone"))
                "verify-otp" -> 200 to verificarCodigo(cuerpo.texto("phone"), cuerpo.texto("code"))
                "register" -> 200 to registrar(cuerpo)
                else -> {
                    val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                    val usuario = tokens[token]?.let { id -> datos.users.first { it.id == id } }
                    if (usuario == null) 401 to fallo("Sesión no válida")
                    else protegido(nombre, usuario, cuerpo, query)
                }
            }
        }
        enviar(ex, respuesta.first, "application/json; charset=utf-8", gson.toJson(respuesta.second).toByteArray())
    }

    private fun protegido(nombre: String, u: Usuario, cuerpo: JsonObject, query: Map<String, String>): Pair<Int, Any> =
        when (nombre) {
            "cursos" -> 200 to inscritos(u).map { curso(u, it) }.let { mapOf("success" to true, "total" to it.size, "cursos" to it) }
            "cursos-publicos" -> 200 to mapOf(
                "success" to true,
                "destacados" to datos.courses.filter { rating(it) >= 4.5f }.map { publico(it) },
                "nuevos" to datos.courses.sortedByDescending { it.created_at }.take(4).map { publico(it) })
            "curso-detalle" -> 200 to detalle(u, query["id"]?.toIntOrNull())
            "lecciones" -> 200 to lecciones(u, query["course_id"]?.toIntOrNull())
            "leccion" -> 200 to leccion(u, query["id"]?.toIntOrNull())
            "complete-lesson" -> 200 to completar(u, cuerpo.get("lesson_id")?.asInt, cuerpo.get("course_id")?.asInt)
            "inicio" -> 200 to inicio(u)
            "perfil" -> 200 to perfil(u)
            "calificaciones" -> 200 to calificaciones(u)
            "certificados" -> 200 to certificados(u)
            else -> 404 to fallo("Ruta desconocida")
        }

    private fun login(b: JsonObject): Map<String, Any?> {
        val u = datos.users.firstOrNull { it.email.equals(b.texto("email"), true) && it.password == b.texto("password") }
            ?: return fallo("Correo o contraseña incorrectos")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.id
        return mapOf("success" to true, "token" to token, "message" to "Bienvenido",
            "user" to mapOf("id" to u.id, "name" to "${u.first_name} ${u.last_name}", "email" to u.email))
    }

    private fun verificarDni(dni: String): Map<String, Any?> {
        val p = datos.reniec.firstOrNull { it.dni == dni } ?: return fallo("DNI no encontrado en RENIEC")
        return mapOf("success" to true, "first_name" to p.first_name, "last_name" to p.last_name, "message" to null)
    }

    private fun enviarCodigo(phone: String): Map<String, Any?> {
        if (phone.length < 7 || !phone.all { it.isDigit() }) return fallo("Número no válido")
        val codigo = "%06d".format(random.nextInt(1_000_000))
        codigos[phone] = codigo
        log.add("WhatsApp $phone: tu código de verificación es $codigo")
        println("[api stand-in] ${log.last()}")
        return mapOf("success" to true, "message" to "Código enviado")
    }

    private fun verificarCodigo(phone: String, code: String): Map<String, Any?> {
        if (codigos[phone] == null || codigos[phone] != code) return fallo("Código incorrecto")
        codigos.remove(phone)
        verificados.add(phone)
        return mapOf("success" to true, "message" to "Número verificado")
    }

    private fun registrar(b: JsonObject): Map<String, Any?> {
        val email = b.texto("email")
        return when {
            datos.users.any { it.email.equals(email, true) } -> fallo("El correo ya está registrado")
            datos.reniec.none { it.dni == b.texto("dni") } -> fallo("DNI no válido")
            b.texto("phone") !in verificados -> fallo("Número de WhatsApp no verificado")
            b.texto("password").length < 8 -> fallo("Contraseña muy corta")
            else -> {
                val u = Usuario(datos.users.maxOf { it.id } + 1, b.texto("first_name"), b.texto("last_name"), email,
                    b.texto("password"), b.texto("dni"), b.texto("phone"), null)
                datos.users.add(u)
                verificados.remove(u.phone)
                mapOf("success" to true, "token" to null, "message" to "Cuenta creada",
                    "user" to mapOf("id" to u.id, "name" to "${u.first_name} ${u.last_name}", "email" to u.email))
            }
        }
    }

    private fun detalle(u: Usuario, id: Int?): Map<String, Any?> {
        val c = datos.courses.firstOrNull { it.id == id } ?: return fallo("Curso no encontrado")
        val inscrito = inscripcion(u, c) != null
        val progreso = progreso(u, c)
        return mapOf("success" to true, "message" to null, "curso" to mapOf(
            "id" to c.id, "title" to c.title, "short_description" to c.short_description,
            "description" to c.description, "thumbnail" to c.thumbnail, "level" to c.level,
            "duration_hours" to c.duration_hours, "what_will_learn" to c.what_will_learn,
            "requirements" to c.requirements, "rating" to rating(c), "total_reviews" to c.reviews.size,
            "instructor" to c.instructor, "total_modulos" to c.modules.size, "total_lecciones" to lecciones(c).size,
            "progress" to if (inscrito) progreso else 0f,
            "completed_lessons" to if (inscrito) completadas(u, c) else 0,
            "enrolled" to inscrito, "completed" to (inscrito && progreso >= 100f),
            "price" to c.price, "discount_price" to c.discount_price, "course_includes" to c.course_includes,
            "temario" to c.modules.sortedBy { it.order_index }.map { m ->
                mapOf("id" to m.id, "title" to m.title, "total_lecciones" to m.lessons.size,
                    "lecciones" to m.lessons.map { mapOf("title" to it.title, "type" to it.type, "video_duration" to it.video_duration) })
            },
            "resenas" to c.reviews,
            "relacionados" to datos.courses.filter { it.id != c.id }
                .sortedBy { if (it.level == c.level) 0 else 1 }.take(3).map { publico(it) }))
    }

    private fun lecciones(u: Usuario, cursoId: Int?): Map<String, Any?> {
        val c = datos.courses.firstOrNull { it.id == cursoId && inscripcion(u, it) != null }
            ?: return fallo("No estás inscrito en este curso")
        return mapOf("success" to true, "message" to null, "modulos" to c.modules.sortedBy { it.order_index }.map { m ->
            mapOf("id" to m.id, "title" to m.title, "order_index" to m.order_index, "lecciones" to m.lessons.map {
                mapOf("id" to it.id, "title" to it.title, "type" to it.type, "video_duration" to it.video_duration,
                    "completed" to completada(u, it.id))
            })
        })
    }

    private fun leccion(u: Usuario, id: Int?): Map<String, Any?> {
        val c = datos.courses.firstOrNull { c -> lecciones(c).any { it.id == id } }
        if (c == null || inscripcion(u, c) == null) return fallo("Lección no disponible")
        val m = c.modules.first { m -> m.lessons.any { it.id == id } }
        val l = m.lessons.first { it.id == id }
        datos.last_opened.removeAll { it.user_id == u.id }
        datos.last_opened.add(Avance(u.id, l.id))
        return mapOf("success" to true, "message" to null, "leccion" to mapOf(
            "id" to l.id, "title" to l.title, "content" to l.content, "video_url" to absoluta(l.video_url),
            "video_url_mobile" to absoluta(l.video_url_mobile), "video_embed_url" to absoluta(l.video_embed_url),
            "type" to l.type, "module_title" to m.title, "course_id" to c.id, "completed" to completada(u, l.id),
            "resources" to absoluta(l.resources)))
    }

    private fun completar(u: Usuario, leccionId: Int?, cursoId: Int?): Map<String, Any?> {
        val c = datos.courses.firstOrNull { it.id == cursoId && inscripcion(u, it) != null }
        if (c == null || lecciones(c).none { it.id == leccionId }) return fallo("Lección no disponible")
        if (!completada(u, leccionId!!)) datos.completed_lessons.add(Avance(u.id, leccionId))
        val total = lecciones(c).size
        val hechas = completadas(u, c)
        if (hechas == total) {
            val i = inscripcion(u, c)!!
            if (i.completed_at == null) datos.enrollments[datos.enrollments.indexOf(i)] = i.copy(completed_at = LocalDate.now().toString())
        }
        return mapOf("success" to true, "message" to "Lección completada", "completed_lessons" to hechas,
            "total_lessons" to total, "progress_percentage" to hechas * 100 / total)
    }

    private fun inicio(u: Usuario): Map<String, Any?> {
        val ultimaLeccion = datos.last_opened.lastOrNull { it.user_id == u.id }?.lesson_id
        val ultimo = inscritos(u).firstOrNull { c -> lecciones(c).any { it.id == ultimaLeccion } }
        return mapOf("success" to true, "ultimo_curso" to ultimo?.let { resumen(u, it) },
            "mis_cursos" to inscritos(u).map { resumen(u, it) })
    }

    private fun perfil(u: Usuario): Map<String, Any?> = mapOf("success" to true, "message" to null, "perfil" to mapOf(
        "nombre" to "${u.first_name} ${u.last_name}", "email" to u.email, "dni" to u.dni, "phone" to u.phone,
        "photo" to u.photo, "total_cursos" to inscritos(u).size,
        "cursos_completados" to inscritos(u).count { progreso(u, it) >= 100f }))

    private fun calificaciones(u: Usuario): Map<String, Any?> {
        val tareas = datos.tasks.filter { it.user_id == u.id }.map { t ->
            val c = datos.courses.first { c -> lecciones(c).any { it.id == t.lesson_id } }
            mapOf("id" to t.id, "curso" to c.title, "leccion" to lecciones(c).first { it.id == t.lesson_id }.title,
                "file_name" to t.file_name, "grade" to t.grade, "feedback" to t.feedback, "status" to t.status,
                "submitted_at" to t.submitted_at)
        }
        return mapOf("success" to true, "total" to tareas.size, "tareas" to tareas)
    }

    private fun certificados(u: Usuario): Map<String, Any?> {
        val lista = inscritos(u).filter { progreso(u, it) >= 100f }.map { c ->
            mapOf("id" to c.id, "curso" to c.title, "thumbnail" to c.thumbnail,
                "fecha_emision" to (inscripcion(u, c)!!.completed_at ?: LocalDate.now().toString()),
                "url" to "${baseUrl}media/certificados/${u.id}-${c.id}.pdf")
        }
        return mapOf("success" to true, "total" to lista.size, "certificados" to lista)
    }

    // ── Cálculos ──────────────────────────────────────────────────────────

    private fun lecciones(c: Curso) = c.modules.flatMap { it.lessons }
    private fun inscripcion(u: Usuario, c: Curso) = datos.enrollments.firstOrNull { it.user_id == u.id && it.course_id == c.id }
    private fun inscritos(u: Usuario) = datos.enrollments.filter { it.user_id == u.id }
        .map { i -> datos.courses.first { it.id == i.course_id } }
    private fun completada(u: Usuario, leccionId: Int) = datos.completed_lessons.any { it.user_id == u.id && it.lesson_id == leccionId }
    private fun completadas(u: Usuario, c: Curso) = lecciones(c).count { completada(u, it.id) }
    private fun progreso(u: Usuario, c: Curso) =
        if (lecciones(c).isEmpty()) 0f else completadas(u, c) * 100f / lecciones(c).size
    private fun rating(c: Curso) = if (c.reviews.isEmpty()) 0f else c.reviews.map { it.rating }.average().toFloat()
    private fun absoluta(url: String?) = url?.let { if (it.startsWith("http")) it else baseUrl + it }

    private fun publico(c: Curso) = mapOf("id" to c.id, "title" to c.title, "thumbnail" to c.thumbnail,
        "instructor" to c.instructor, "rating" to rating(c), "total_reviews" to c.reviews.size, "price" to c.price,
        "discount_price" to c.discount_price, "level" to c.level)

    private fun resumen(u: Usuario, c: Curso) =
        mapOf("id" to c.id, "title" to c.title, "thumbnail" to c.thumbnail, "progress" to progreso(u, c))

    private fun curso(u: Usuario, c: Curso) = mapOf("id" to c.id, "title" to c.title,
        "short_description" to c.short_description, "thumbnail" to c.thumbnail, "level" to c.level,
        "duration_hours" to c.duration_hours, "progress" to progreso(u, c), "completed" to (progreso(u, c) >= 100f),
        "enrolled_at" to inscripcion(u, c)!!.enrolled_at, "instructor" to c.instructor)

    private fun fallo(mensaje: String) = mapOf("success" to false, "message" to mensaje)
    private fun JsonObject.texto(clave: String) = get(clave)?.takeIf { !it.isJsonNull }?.asString?.trim() ?: ""

    // ── Medios ────────────────────────────────────────────────────────────

    private fun media(ex: HttpExchange, ruta: String) {
        autorizacion[ruta] = ex.requestHeaders.getFirst("Authorization") ?: ""
        val partes = ruta.split('/')
        val m3u8 = "application/vnd.apple.mpegurl"
        when {
            // hls/<lesson>/master.m3u8: three variants, relative URIs.
            partes.size == 3 && partes[0] == "hls" && partes[2] == "master.m3u8" && esVideo(partes[1], ruta) ->
                enviar(ex, 200, m3u8, listOf(800_000, 2_000_000, 4_500_000).joinToString("", "#EXTM3U\n") {
                    "#EXT-X-STREAM-INF:BANDWIDTH=$it\n${it / 1000}k/index.m3u8\n"
                }.toByteArray())
            partes.size == 4 && partes[0] == "hls" && partes[3] == "index.m3u8" ->
                enviar(ex, 200, m3u8, (0 until 3).joinToString("",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n",
                    "#EXT-X-ENDLIST\n") { "#EXTINF:4.0,\nseg$it.ts\n" }.toByteArray())
            partes.size == 4 && partes[0] == "hls" && partes[3].endsWith(".ts") -> enviar(ex, 200, "video/mp2t", relleno(96 * 1024))
            partes[0] == "video" && esVideo(partes.last().substringBefore('.'), ruta) -> enviar(ex, 200, "video/mp4", relleno(256 * 1024))
            partes[0] == "files" || partes[0] == "certificados" -> enviar(ex, 200, "application/octet-stream", relleno(4 * 1024))
            else -> enviar(ex, 404, "text/plain", "No encontrado".toByteArray())
        }
    }

    private fun esVideo(id: String, ruta: String) = datos.courses.flatMap { lecciones(it) }
        .any { it.id.toString() == id && ("media/$ruta" == it.video_url || "media/$ruta" == it.video_url_mobile) }

    /** Placeholder bytes in MPEG-TS packet size, standing in for real media. */
    private fun relleno(tamano: Int) = ByteArray(tamano) { if (it % 188 == 0) 0x47 else 0 }

    /** A plain solid-colour PNG per path, made in code. */
    private fun png(ruta: String): ByteArray {
        val imagen = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = imagen.createGraphics()
        g.color = Color.getHSBColor((ruta.hashCode() and 0xFFFF) / 65535f, 0.5f, 0.8f)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(imagen, "png", it) }.toByteArray()
    }

    private fun enviar(ex: HttpExchange, codigo: Int, tipo: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", tipo)
        ex.sendResponseHeaders(codigo, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
