package pe.ralbedex.app;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099681;
        public static int brand_blue = 2131099682;
        public static int ic_launcher_background = 2131099757;
        public static int white = 2131100608;

        private color() {}
    }

    public static final class drawable {
        public static int bg_avatar_ring = 2131230842;
        public static int bg_cert_icon = 2131230843;
        public static int bg_circle_dark = 2131230844;
        public static int bg_circle_outline = 2131230845;
        public static int bg_circle_primary = 2131230846;
        public static int bg_header_inicio = 2131230847;
        public static int bg_input = 2131230848;
        public static int bg_nivel_badge = 2131230849;
        public static int bg_share_row = 2131230850;
        public static int bg_splash = 2131230851;
        public static int bg_step_inactive = 2131230852;
        public static int gradient_banner = 2131230945;
        public static int ic_buscar = 2131230947;
        public static int ic_calificaciones = 2131230948;
        public static int ic_check_circle = 2131230955;
        public static int ic_download = 2131230958;
        public static int ic_inicio = 2131230961;
        public static int ic_launcher_background = 2131230963;
        public static int ic_launcher_foreground = 2131230964;
        public static int ic_mis_cursos = 2131230968;
        public static int ic_perfil = 2131230974;
        public static int logo = 2131230976;

        private drawable() {}
    }

    public static final class id {
        public static int bottomBar = 2131361894;
        public static int bottomNav = 2131361895;
        public static int btnBack = 2131361905;
        public static int btnCerrarSesion = 2131361906;
        public static int btnCompletar = 2131361907;
        public static int btnDescarga = 2131361908;
        public static int btnDescargar = 2131361909;
        public static int btnDescargarActual = 2131361910;
        public static int btnEliminar = 2131361911;
        public static int btnEnviarOtp = 2131361912;
        public static int btnIrCurso = 2131361913;
        public static int btnLogin = 2131361914;
        public static int btnRegistrar = 2131361915;
        public static int btnReproducir = 2131361916;
        public static int btnSiguiente1 = 2131361917;
        public static int btnSiguiente2 = 2131361918;
        public static int btnVerCertificado = 2131361919;
        public static int btnVerDescargas = 2131361920;
        public static int btnVerVideo = 2131361921;
        public static int btnVerificarDni = 2131361922;
        public static int btnVerificarOtp = 2131361923;
        public static int btnVolver = 2131361924;
        public static int btnWhatsApp = 2131361925;
        public static int cardCertificados = 2131361931;
        public static int cardLeccion = 2131361932;
        public static int cardUltimoCurso = 2131361933;
        public static int chipAvanzado = 2131361945;
        public static int chipGroup = 2131361946;
        public static int chipIntermedio = 2131361947;
        public static int chipPrincipiante = 2131361948;
        public static int chipTodos = 2131361949;
        public static int contenedorModulos = 2131361962;
        public static int contenedorResenas = 2131361963;
        public static int etBuscar = 2131362021;
        public static int etConfirmPassword = 2131362022;
        public static int etDni = 2131362023;
        public static int etEmail = 2131362024;
        public static int etOtp = 2131362025;
        public static int etPassword = 2131362026;
        public static int etPhone = 2131362027;
        public static int fragmentContainer = 2131362097;
        public static int fullscreenContainer = 2131362100;
        public static int ibShare = 2131362120;
        public static int itemRoot = 2131362135;
        public static int ivAvatarInicio = 2131362137;
        public static int ivBanner = 2131362138;
        public static int ivDescargado = 2131362139;
        public static int ivFotoPerfil = 2131362140;
        public static int ivThumbRel = 2131362141;
        public static int ivThumbnail = 2131362142;
        public static int ivUltimoCurso = 2131362143;
        public static int layoutAprenderas = 2131362148;
        public static int layoutBarraNoInscrito = 2131362149;
        public static int layoutCompartir = 2131362150;
        public static int layoutCuerpo = 2131362151;
        public static int layoutDescarga = 2131362152;
        public static int layoutDestacados = 2131362153;
        public static int layoutEmpty = 2131362154;
        public static int layoutEstadisticas = 2131362155;
        public static int layoutHeader = 2131362156;
        public static int layoutIncluye = 2131362157;
        public static int layoutIrCertificados = 2131362158;
        public static int layoutMensaje = 2131362159;
        public static int layoutMisCursos = 2131362160;
        public static int layoutNombreEncontrado = 2131362161;
        public static int layoutNuevos = 2131362162;
        public static int layoutOtpInput = 2131362163;
        public static int layoutOtpOk = 2131362164;
        public static int layoutPlaceholder = 2131362165;
        public static int layoutPlaylistHeader = 2131362166;
        public static int layoutPrincipal = 2131362167;
        public static int layoutProgreso = 2131362168;
        public static int layoutRelacionados = 2131362169;
        public static int layoutRequisitos = 2131362170;
        public static int layoutResenas = 2131362171;
        public static int layoutStep1 = 2131362172;
        public static int layoutStep2 = 2131362173;
        public static int layoutStep3 = 2131362174;
        public static int layoutTemario = 2131362175;
        public static int layoutUltimoCurso = 2131362176;
        public static int layoutVacio = 2131362177;
        public static int lineStep12 = 2131362183;
        public static int lineStep23 = 2131362184;
        public static int nav_buscar = 2131362249;
        public static int nav_calificaciones = 2131362250;
        public static int nav_inicio = 2131362251;
        public static int nav_mis_cursos = 2131362252;
        public static int nav_perfil = 2131362253;
        public static int pbDescargando = 2131362308;
        public static int pbProgreso = 2131362309;
        public static int pbUltimoCurso = 2131362310;
        public static int playerContainer = 2131362314;
        public static int playerView = 2131362315;
        public static int progressBar = 2131362320;
        public static int progressBarLoading = 2131362321;
        public static int progressCargando = 2131362322;
        public static int progressCurso = 2131362323;
        public static int progressDescarga = 2131362324;
        public static int rvCalificaciones = 2131362339;
        public static int rvCertificados = 2131362340;
        public static int rvCursos = 2131362341;
        public static int rvDescargas = 2131362342;
        public static int rvDestacados = 2131362343;
        public static int rvLecciones = 2131362344;
        public static int rvMisCursos = 2131362345;
        public static int rvNuevos = 2131362346;
        public static int rvRelacionados = 2131362347;
        public static int rvResultados = 2131362348;
        public static int scrollContent = 2131362355;
        public static int scrollViewContent = 2131362359;
        public static int tvAprenderas = 2131362469;
        public static int tvAvatarInicial = 2131362470;
        public static int tvBienvenida = 2131362471;
        public static int tvCertCurso = 2131362472;
        public static int tvCertFecha = 2131362473;
        public static int tvCompletado = 2131362474;
        public static int tvContenido = 2131362475;
        public static int tvConteo = 2131362476;
        public static int tvConteoLecciones = 2131362477;
        public static int tvConteoVideos = 2131362478;
        public static int tvCurso = 2131362479;
        public static int tvCursosCompletados = 2131362480;
        public static int tvDescripcion = 2131362481;
        public static int tvDni = 2131362482;
        public static int tvDuracion = 2131362483;
        public static int tvEmail = 2131362484;
        public static int tvEstado = 2131362485;
        public static int tvEstrellas = 2131362486;
        public static int tvExpiry = 2131362487;
        public static int tvFeedback = 2131362488;
        public static int tvFotoInicial = 2131362489;
        public static int tvIcono = 2131362490;
        public static int tvIconoTipo = 2131362491;
        public static int tvIncluye = 2131362492;
        public static int tvInstructor = 2131362493;
        public static int tvInstructorRel = 2131362494;
        public static int tvIrLogin = 2131362495;
        public static int tvIrRegistro = 2131362496;
        public static int tvLeccion = 2131362497;
        public static int tvLeccionesCompletadas = 2131362498;
        public static int tvLeccionesCount = 2131362499;
        public static int tvMensajeTipo = 2131362500;
        public static int tvModulo = 2131362501;
        public static int tvModuloActual = 2131362502;
        public static int tvModulos = 2131362503;
        public static int tvNivel = 2131362504;
        public static int tvNombre = 2131362505;
        public static int tvNombreCompleto = 2131362506;
        public static int tvNota = 2131362507;
        public static int tvOtpOk = 2131362508;
        public static int tvPorcentaje = 2131362509;
        public static int tvPorcentajeDescarga = 2131362510;
        public static int tvPorcentajeRow = 2131362511;
        public static int tvPrecio = 2131362512;
        public static int tvPrecioAntes = 2131362513;
        public static int tvPrecioDescuento = 2131362514;
        public static int tvPrecioOriginal = 2131362515;
        public static int tvPrecioRel = 2131362516;
        public static int tvProgreso = 2131362517;
        public static int tvRating = 2131362518;
        public static int tvRatingGrande = 2131362519;
        public static int tvRatingRel = 2131362520;
        public static int tvRequisitos = 2131362521;
        public static int tvReviews = 2131362522;
        public static int tvSeparadorHoras = 2131362523;
        public static int tvSinCursos = 2131362524;
        public static int tvSinTareas = 2131362525;
        public static int tvStep1 = 2131362526;
        public static int tvStep2 = 2131362527;
        public static int tvStep3 = 2131362528;
        public static int tvSubtitulo = 2131362529;
        public static int tvTelefono = 2131362530;
        public static int tvTipo = 2131362531;
        public static int tvTitulo = 2131362532;
        public static int tvTituloCurso = 2131362533;
        public static int tvTituloLeccion = 2131362534;
        public static int tvTituloRel = 2131362535;
        public static int tvTotalCursos = 2131362536;
        public static int tvUltimoCursoPorcentaje = 2131362537;
        public static int tvUltimoCursoTitulo = 2131362538;
        public static int tvVacioSub = 2131362539;
        public static int tvVacioTitulo = 2131362540;
        public static int webViewVideo = 2131362559;
        public static int youtubePlayerView = 2131362570;

        private id() {}
    }

    public static final class layout {
        public static int activity_certificados = 2131558428;
        public static int activity_curso_player = 2131558429;
        public static int activity_cursos = 2131558430;
        public static int activity_descargas = 2131558431;
        public static int activity_detalle_curso = 2131558432;
        public static int activity_home = 2131558433;
        public static int activity_lecciones = 2131558434;
        public static int activity_main = 2131558435;
        public static int activity_register = 2131558436;
        public static int activity_splash = 2131558437;
        public static int activity_ver_leccion = 2131558438;
        public static int fragment_buscar = 2131558467;
        public static int fragment_calificaciones = 2131558468;
        public static int fragment_inicio = 2131558469;
        public static int fragment_mis_cursos = 2131558470;
        public static int fragment_perfil = 2131558471;
        public static int item_busqueda = 2131558474;
        public static int item_calificacion = 2131558475;
        public static int item_certificado = 2131558476;
        public static int item_curso = 2131558477;
        public static int item_curso_publico = 2131558478;
        public static int item_curso_relacionado = 2131558479;
        public static int item_curso_resumen = 2131558480;
        public static int item_descarga = 2131558481;
        public static int item_leccion = 2131558482;
        public static int item_leccion_player = 2131558483;
        public static int item_modulo_header_player = 2131558484;

        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131689472;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131951644;
        public static int download_channel_name = 2131951663;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_RalbeDex = 2132017240;
        public static int Theme_RalbeDex = 2132017809;
        public static int Theme_RalbeDex_NoActionBar = 2132017810;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;
        public static int network_security_config = 2132148232;

        private xml() {}
    }
}
