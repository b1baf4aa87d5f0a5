/*
 * Stand-in for the league's backend, which no machine here can reach: answers the app's API from
 * stubs/server/liga.json.
 */
package com.zalrebex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The stub league server: a plain JDK HTTP server on 127.0.0.1. Every API answer is computed by
 * {@link Liga} from the data file named by the system property "stub.data" (default
 * "stubs/server/liga.json", relative to the working directory). "Today", which the results paging
 * starts from ("sf"), is the real date unless the system property "stub.hoy" (yyyy-MM-dd) fixes it.
 *
 * <p>A path is matched on its non-empty segments, so "//ApiConfiguration/x" routes like
 * "/ApiConfiguration/x". Unknown ids answer flag "n" with empty arrays; an unknown path answers 404.
 * The server also serves the pictures and documents its answers point to: /img/{name}.png (a small
 * plain PNG whose colour comes from the name), /docs/{name}.pdf and
 * /pdfVocalia/vocalia{id_partido}.pdf (one-page PDFs). Those URLs are built from the request's Host
 * header, so the data holds no address.
 */
public class LigaServer {

    public static final int PUERTO = 8089;

    private final HttpServer server;
    private final ExecutorService hilos;
    private final Liga liga;
    private final Map<String, byte[]> imagenes = new ConcurrentHashMap<>();

    private LigaServer(HttpServer server, ExecutorService hilos, Liga liga) {
        this.server = server;
        this.hilos = hilos;
        this.liga = liga;
    }

    /** Reads the data file and starts answering on 127.0.0.1:port (0 = any free port, see getPort). */
    public static LigaServer start(int port) {
        String ruta = System.getProperty("stub.data", "stubs/server/liga.json");
        try {
            Liga liga = Liga.leer(ruta);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService hilos = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "liga-stub");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(hilos);
            LigaServer s = new LigaServer(server, hilos, liga);
            server.createContext("/", s::atender);
            server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("Liga stub server: cannot start on port " + port + " with " + ruta, e);
        }
    }

    public void stop() {
        server.stop(0);
        hilos.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PUERTO;
        LigaServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Liga stub server on http://127.0.0.1:" + s.getPort() + "/");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void atender(HttpExchange ex) throws IOException {
        try {
            List<String> seg = segmentos(ex.getRequestURI().toString());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            byte[] archivo = null;
            JsonObject r;
            try {
                archivo = archivo(seg);
                r = archivo == null ? api(seg, base) : null;
            } catch (RuntimeException e) {
                // Never a 500: a broken answer is reported and the app gets "no data".
                e.printStackTrace();
                r = sinDatos();
            }
            if (archivo != null) {
                enviar(ex, 200, seg.get(0).equals("img") ? "image/png" : "application/pdf", archivo);
            } else {
                enviar(ex, r != null ? 200 : 404, "application/json; charset=utf-8",
                        (r != null ? r : sinDatos()).toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /**
     * The non-empty segments of the request target, decoded. Read from the raw text: URI.getPath
     * would take "//ApiConfiguration/x" for a host name followed by "/x".
     */
    static List<String> segmentos(String destino) {
        String ruta = destino.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        int q = ruta.indexOf('?');
        if (q >= 0) ruta = ruta.substring(0, q);
        List<String> seg = new ArrayList<>();
        for (String s : ruta.split("/")) {
            if (s.isEmpty()) continue;
            try {
                seg.add(URLDecoder.decode(s, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                seg.add(s);
            }
        }
        return seg;
    }

    private static void enviar(HttpExchange ex, int estado, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(estado, head ? -1 : cuerpo.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(cuerpo);
            }
        }
    }

    private static JsonObject sinDatos() {
        JsonObject r = new JsonObject();
        r.addProperty("flag", "n");
        r.add("data", new JsonArray());
        return r;
    }

    private static String p(List<String> seg, int i) {
        return i < seg.size() ? seg.get(i) : "";
    }

    /** The answer of an API path, or null when the path is not an endpoint. */
    private JsonObject api(List<String> s, String base) {
        if (s.size() < 2) return null;
        switch (s.get(0) + "/" + s.get(1)) {
            case "ApiFixture/golesIdPartidoIdEquipoApp":
                return liga.detallePartido(p(s, 2));
            case "ApiNoticias/getnoticias":
                return liga.noticias(base, p(s, 2));
            case "ApiConfiguration/getInfoEquipo":
                return liga.infoEquipo(base, p(s, 2), p(s, 3));
            case "ApiFixture/getEstadisticasCompletas":
                return liga.estadisticasCompletas(base, p(s, 2));
            case "ApiFixture/getGoleadoresMobile":
                return liga.goleadoresCategoria(base, p(s, 2), p(s, 3));
            case "ApiFixture/getGoleadoresEquipo":
                return liga.goleadoresEquipo(base, p(s, 2));
            case "ApiInscripciones/getJugadoresIdEquipoMobile":
                return liga.jugadoresEquipo(base, p(s, 2));
            case "ApiFixture/getPosicionesGrupos": // {idCat}/{etapa}/{totalGrupos}/{idTorneo}
                return liga.posicionesGrupos(base, p(s, 2), p(s, 3), p(s, 5));
            case "ApiFixture/getPosicionesAcumulativa":
                return liga.posicionesAcumulativa(base, p(s, 2));
            case "ApiFixture/playOffsMejorado":
                return liga.playOffs(base, p(s, 2));
            case "ApiFixture/getResultadosFechaMobile": // {fecha}/{torneo}/{siguiente}/{disciplina}/{favoritos}/{ids}
                return liga.resultadosFechaMobile(base, p(s, 2), p(s, 3), p(s, 4), p(s, 5), p(s, 6), p(s, 7));
            case "ApiFixture/getCanchas":
                return liga.canchas(p(s, 2));
            case "ApiFixture/getResultadosFecha":
                return liga.resultadosFecha(base, p(s, 2), p(s, 3), p(s, 4));
            case "ApiFixture/getFixtureMobileNormal":
                return liga.fixture(base, p(s, 2), p(s, 3), p(s, 4), p(s, 5), p(s, 6));
            case "ApiSanciones/getSancionesEspeciales":
                return liga.sancionesEspeciales(base, p(s, 2));
            case "ApiConfiguration/getCategoriasModalidadMobile":
                return liga.categorias(p(s, 2));
            case "ApiSanciones/getSancionesSemana":
                return liga.sancionesSemana(base, p(s, 2), p(s, 3));
            case "ApiConfiguration/getTorneosMobile":
                return liga.torneos(base);
            case "ApiConfiguration/getInstitucionesMobile":
                return liga.instituciones(base);
            case "ApiConfiguration/getEquiposInstitucionesMobile":
                return liga.equiposInstituciones(base, p(s, 2));
            case "ApiInscripciones/getDetalleJugadorMobile":
                return liga.detalleJugador(p(s, 2), p(s, 3));
            case "ApiSanciones/getDetalleSancionMobile":
                return liga.detalleSancion(base, p(s, 2));
            case "ApiConfiguration/getDocumentosMobile":
                return liga.documentos(base, p(s, 2));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- pictures and documents

    /** The bytes of /img/{name}.png, /docs/{name}.pdf or /pdfVocalia/vocalia{id}.pdf, else null. */
    private byte[] archivo(List<String> seg) {
        if (seg.size() != 2) return null;
        String nombre = seg.get(1);
        if (seg.get(0).equals("img") && nombre.matches("[A-Za-z0-9_-]{1,60}\\.png")) {
            return imagenes.computeIfAbsent(nombre, LigaServer::png);
        }
        if (seg.get(0).equals("docs") && nombre.endsWith(".pdf")) {
            String titulo = liga.tituloDocumento(nombre.substring(0, nombre.length() - 4));
            return titulo != null ? pdf(titulo) : null;
        }
        if (seg.get(0).equals("pdfVocalia") && nombre.startsWith("vocalia") && nombre.endsWith(".pdf")) {
            String id = nombre.substring(7, nombre.length() - 4);
            return liga.existePartido(id) ? pdf("Informe de vocalia del partido " + id) : null;
        }
        return null;
    }

    /**
     * A 48x48 PNG of one colour with a darker border, written byte by byte (no AWT needed); card
     * names get their card's colour, any other name a colour taken from its hash.
     */
    private static byte[] png(String archivo) {
        String nombre = archivo.substring(0, archivo.length() - 4);
        int color;
        if (nombre.equals("amarilla")) color = 0xFFD600;
        else if (nombre.equals("roja")) color = 0xD32F2F;
        else if (nombre.equals("dosamar")) color = 0xFF8F00;
        else color = 0x404040 | (nombre.hashCode() & 0xBFBFBF);
        int borde = (color >> 1) & 0x7F7F7F;
        int lado = 48;
        ByteArrayOutputStream filas = new ByteArrayOutputStream();
        for (int y = 0; y < lado; y++) {
            filas.write(0); // filter: none
            for (int x = 0; x < lado; x++) {
                int c = x < 3 || y < 3 || x >= lado - 3 || y >= lado - 3 ? borde : color;
                filas.write(c >> 16);
                filas.write(c >> 8);
                filas.write(c);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            filas.writeTo(z);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(lado).putInt(lado).put(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        trozo(out, "IHDR", ihdr.array());
        trozo(out, "IDAT", idat.toByteArray());
        trozo(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** One PNG chunk: length, type, data, CRC of type and data. */
    private static void trozo(ByteArrayOutputStream out, String tipo, byte[] datos) {
        byte[] t = tipo.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(datos);
        out.write(ByteBuffer.allocate(4).putInt(datos.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(datos, 0, datos.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** A one-page PDF showing the title (accents dropped: the built-in font is Latin-1 only). */
    private static byte[] pdf(String titulo) {
        String texto = Normalizer.normalize(titulo, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "")
                .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String contenido = "BT /F1 18 Tf 50 780 Td (" + texto + ") Tj ET";
        String[] objetos = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + contenido.length() + " >>\nstream\n" + contenido + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objetos.length];
        for (int i = 0; i < objetos.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objetos.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objetos.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
