// Part of the stand-in for the league's backend (see LigaServer): the data and the answers it serves.
package com.zalrebex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The league's data as read from liga.json, and every answer of the stub server computed from it.
 * Each public method returns the whole JSON object of one endpoint; an unknown id gives the answer
 * the app treats as "no data" (flag "n", empty arrays). {@code base} is the server's own address
 * ("http://host:port/"), used to turn photo names into URLs.
 */
public class Liga {

    // ---------------------------------------------------------------- data model (keys of liga.json)

    static class Disciplina { String id, nombre; }
    static class Torneo { String id, nombre, imagen; List<String> disciplinas; }
    static class Cancha { String id, torneo, nombre; }
    static class Grupo { String id, nombre, num_fechas; List<String> equipos; }
    static class Etapa { String id, nombre; List<Grupo> grupos; }
    static class Categoria {
        String id, torneo, disciplina, nombre, show_acumulada, play_offs, arbitraje;
        List<Etapa> etapas;
    }
    static class Institucion { String id, nombre, foto, presidente, vicepresidente, telefono, email, facebook; }
    static class Logro { String anio, descripcion; }
    static class Equipo { String id, institucion, categoria, alias; List<Logro> palmares; }
    static class Jugador { String id, equipo, nombres, apellidos, num, edad, posicion, foto; }
    static class Partido {
        String id, categoria, etapa, grupo, fecha_num, fecha, hora, cancha, local, visita;
        String vocal, veedor, cam_local, cam_visita, arbitro, dictamen, del_vocal;
        boolean jugado;
        Map<String, Integer> goles = new LinkedHashMap<>();
        List<List<String>> tarjetas = new ArrayList<>();
        List<String> no_jugaron = new ArrayList<>();
    }
    static class Bonificacion { String equipo, etapa; int valor; }
    static class Llave {
        String categoria, titulo, local, visita;
        int ronda, llave;
        boolean ida_vuelta;
        int[] ida, vuelta, penales;
    }
    static class Noticia { String id, torneo, titulo, fecha, foto, video, link, descripcion; }
    static class Sancion {
        String id, jugador, partido, motivo, id_motivo, motivo_sec, duracion, tipo;
        List<String> cumple;
    }
    static class SancionEspecial { String id, jugador, motivo, fecha, duracion, tipo, inicio, fin; boolean cumplida; }
    static class Documento { String torneo, titulo, archivo; }

    static class Datos {
        List<Disciplina> disciplinas = new ArrayList<>();
        List<Torneo> torneos = new ArrayList<>();
        List<Cancha> canchas = new ArrayList<>();
        List<Categoria> categorias = new ArrayList<>();
        Map<String, String> multas = new LinkedHashMap<>();
        List<Bonificacion> bonificaciones = new ArrayList<>();
        List<Institucion> instituciones = new ArrayList<>();
        List<Equipo> equipos = new ArrayList<>();
        List<Jugador> jugadores = new ArrayList<>();
        List<Partido> partidos = new ArrayList<>();
        List<Llave> llaves = new ArrayList<>();
        List<Noticia> noticias = new ArrayList<>();
        List<Sancion> sanciones = new ArrayList<>();
        List<SancionEspecial> sanciones_especiales = new ArrayList<>();
        List<Documento> documentos = new ArrayList<>();
    }

    private static final String[] DIAS = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};
    private static final String[] MESES = {"enero", "febrero", "marzo", "abril", "mayo", "junio", "julio",
            "agosto", "septiembre", "octubre", "noviembre", "diciembre"};
    private static final String POR_DEFINIR = "Por definir";

    private final Datos d;
    private final Map<String, Disciplina> disciplinas = new LinkedHashMap<>();
    private final Map<String, Cancha> canchas = new LinkedHashMap<>();
    private final Map<String, Categoria> categorias = new LinkedHashMap<>();
    private final Map<String, Etapa> etapas = new LinkedHashMap<>();
    private final Map<String, Institucion> instituciones = new LinkedHashMap<>();
    private final Map<String, Equipo> equipos = new LinkedHashMap<>();
    private final Map<String, Jugador> jugadores = new LinkedHashMap<>();
    private final Map<String, Partido> partidos = new LinkedHashMap<>();

    public Liga(Reader json) {
        d = new Gson().fromJson(json, Datos.class);
        for (Disciplina x : d.disciplinas) disciplinas.put(x.id, x);
        for (Cancha x : d.canchas) canchas.put(x.id, x);
        for (Categoria c : d.categorias) {
            categorias.put(c.id, c);
            for (Etapa e : c.etapas) etapas.put(e.id, e);
        }
        for (Institucion x : d.instituciones) instituciones.put(x.id, x);
        for (Equipo x : d.equipos) equipos.put(x.id, x);
        for (Jugador x : d.jugadores) jugadores.put(x.id, x);
        for (Partido x : d.partidos) partidos.put(x.id, x);
    }

    public static Liga leer(String ruta) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(ruta), StandardCharsets.UTF_8)) {
            return new Liga(r);
        }
    }

    /** "Today" for "sf": system property stub.hoy (yyyy-MM-dd) when set, else the real date. */
    static String hoy() {
        String fijo = System.getProperty("stub.hoy");
        return fijo != null && !fijo.isEmpty() ? fijo : LocalDate.now().toString();
    }

    // ---------------------------------------------------------------- news, club, tournaments, institutions, documents

    /** ApiNoticias/getnoticias/{id_torneo}: newest first. */
    public JsonObject noticias(String base, String idTorneo) {
        List<Noticia> lista = new ArrayList<>();
        for (Noticia n : d.noticias) if (n.torneo.equals(idTorneo)) lista.add(n);
        lista.sort(Comparator.comparing((Noticia n) -> n.fecha).reversed());
        JsonArray arr = new JsonArray();
        for (Noticia n : lista) {
            JsonObject o = new JsonObject();
            o.addProperty("id_noticia", n.id);
            o.addProperty("titulo", n.titulo);
            o.addProperty("fecha", n.fecha);
            o.addProperty("foto", foto(base, n.foto));
            o.addProperty("video", n.video);
            o.addProperty("link", n.link);
            o.addProperty("descripcion", n.descripcion);
            arr.add(o);
        }
        return respuesta("noticias", arr);
    }

    /** ApiConfiguration/getInfoEquipo/{id_institucion}/{id_equipo}: the club, and the team's honours. */
    public JsonObject infoEquipo(String base, String idInstitucion, String idEquipo) {
        Institucion i = instituciones.get(idInstitucion);
        JsonArray info = new JsonArray();
        JsonArray palmares = new JsonArray();
        if (i != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id_institucion", i.id);
            o.addProperty("equipo", i.nombre);
            o.addProperty("presidente", i.presidente);
            o.addProperty("vicepresidente", i.vicepresidente);
            o.addProperty("foto", foto(base, i.foto));
            o.addProperty("telefono", i.telefono);
            o.addProperty("email", i.email);
            o.addProperty("facebook", i.facebook);
            info.add(o);
            Equipo e = equipos.get(idEquipo);
            if (e != null && e.institucion.equals(i.id)) {
                for (Logro l : e.palmares) {
                    JsonObject lo = new JsonObject();
                    lo.addProperty("anio", l.anio);
                    lo.addProperty("descripcion", l.descripcion);
                    palmares.add(lo);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("flag", i != null ? "s" : "n");
        r.add("info", info);
        r.add("palmares", palmares);
        return r;
    }

    /** ApiConfiguration/getTorneosMobile */
    public JsonObject torneos(String base) {
        JsonArray arr = new JsonArray();
        for (Torneo t : d.torneos) {
            JsonObject o = new JsonObject();
            o.addProperty("id_torneo", t.id);
            o.addProperty("torneo", t.nombre);
            o.addProperty("imagen", foto(base, t.imagen));
            JsonArray ds = new JsonArray();
            for (String id : t.disciplinas) {
                JsonObject od = new JsonObject();
                od.addProperty("id_disciplina", id);
                od.addProperty("disciplina", disciplinas.containsKey(id) ? disciplinas.get(id).nombre : "");
                ds.add(od);
            }
            o.add("disciplinas", ds);
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /** ApiConfiguration/getInstitucionesMobile */
    public JsonObject instituciones(String base) {
        JsonArray arr = new JsonArray();
        for (Institucion i : d.instituciones) {
            JsonObject o = new JsonObject();
            o.addProperty("id_institucion", i.id);
            o.addProperty("nombre", i.nombre);
            o.addProperty("foto", foto(base, i.foto));
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /** ApiConfiguration/getEquiposInstitucionesMobile/{id-id-...-}: each institution with all its teams. */
    public JsonObject equiposInstituciones(String base, String ids) {
        JsonArray arr = new JsonArray();
        for (String id : lista(ids)) {
            Institucion i = instituciones.get(id);
            if (i == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id_institucion", i.id);
            o.addProperty("nombre", i.nombre);
            o.addProperty("foto", foto(base, i.foto));
            JsonArray eqs = new JsonArray();
            for (Equipo e : d.equipos) {
                if (!e.institucion.equals(i.id)) continue;
                Categoria c = categorias.get(e.categoria);
                JsonObject oe = new JsonObject();
                oe.addProperty("id_equipo", e.id);
                oe.addProperty("alias_equipo", e.alias);
                oe.addProperty("id_categoria", c.id);
                oe.addProperty("categoria", c.nombre);
                oe.addProperty("id_disciplina", c.disciplina);
                oe.addProperty("disciplina", disciplinas.get(c.disciplina).nombre);
                oe.addProperty("id_torneo", c.torneo);
                eqs.add(oe);
            }
            o.add("equipos", eqs);
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /** ApiConfiguration/getDocumentosMobile/{id_torneo} */
    public JsonObject documentos(String base, String idTorneo) {
        JsonArray arr = new JsonArray();
        for (Documento doc : d.documentos) {
            if (!doc.torneo.equals(idTorneo)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("titulo", doc.titulo);
            o.addProperty("url", base + "docs/" + doc.archivo + ".pdf");
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /** Title of the document named archivo, or null (the server serves /docs/{archivo}.pdf). */
    public String tituloDocumento(String archivo) {
        for (Documento doc : d.documentos) if (doc.archivo.equals(archivo)) return doc.titulo;
        return null;
    }

    public boolean existePartido(String id) {
        return partidos.containsKey(id);
    }

    // ---------------------------------------------------------------- categories, courts

    /** ApiConfiguration/getCategoriasModalidadMobile/{id_torneo}: categories with stages and groups. */
    public JsonObject categorias(String idTorneo) {
        JsonArray arr = new JsonArray();
        for (Categoria c : d.categorias) {
            if (!c.torneo.equals(idTorneo)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id_categoria", c.id);
            o.addProperty("categoria", c.nombre);
            o.addProperty("show_acumulada", c.show_acumulada);
            o.addProperty("play_offs", c.play_offs);
            o.addProperty("id_disciplina", c.disciplina);
            JsonArray es = new JsonArray();
            for (Etapa e : c.etapas) {
                JsonObject oe = new JsonObject();
                oe.addProperty("id_etapa", e.id);
                oe.addProperty("nombreEtapa", e.nombre);
                JsonArray gs = new JsonArray();
                for (Grupo g : e.grupos) {
                    JsonObject og = new JsonObject();
                    og.addProperty("id_grupo", g.id);
                    og.addProperty("nombreGrupo", g.nombre);
                    og.addProperty("num_fechas", g.num_fechas);
                    gs.add(og);
                }
                oe.add("grupos", gs);
                es.add(oe);
            }
            o.add("etapas", es);
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /** ApiFixture/getCanchas/{id_torneo} */
    public JsonObject canchas(String idTorneo) {
        JsonArray arr = new JsonArray();
        for (Cancha c : d.canchas) {
            if (!c.torneo.equals(idTorneo)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id_cancha", c.id);
            o.addProperty("cancha", c.nombre);
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    // ---------------------------------------------------------------- standings

    /** One team's line in a table. */
    static class Fila {
        final Equipo equipo;
        int pj, pg, pe, pp, gf, gc, bonificacion;
        Fila(Equipo equipo) { this.equipo = equipo; }
        int gd() { return gf - gc; }
        int pts() { return 3 * pg + pe + bonificacion; }
    }

    /**
     * Table of the given teams over the played matches that pass filtro, plus the bonuses of the
     * given stages; ordered by points, goal difference, goals for, then name.
     */
    private List<Fila> tabla(List<String> ids, Predicate<Partido> filtro, Set<String> idEtapas) {
        Map<String, Fila> filas = new LinkedHashMap<>();
        for (String id : ids) filas.put(id, new Fila(equipos.get(id)));
        for (Partido p : d.partidos) {
            if (!p.jugado || !filtro.test(p)) continue;
            int[] m = marcador(p);
            sumar(filas.get(p.local), m[0], m[1]);
            sumar(filas.get(p.visita), m[1], m[0]);
        }
        for (Bonificacion b : d.bonificaciones) {
            if (filas.containsKey(b.equipo) && idEtapas.contains(b.etapa)) filas.get(b.equipo).bonificacion += b.valor;
        }
        List<Fila> lista = new ArrayList<>(filas.values());
        lista.sort(Comparator.comparingInt(Fila::pts).reversed()
                .thenComparing(Comparator.comparingInt(Fila::gd).reversed())
                .thenComparing(Comparator.comparingInt((Fila f) -> f.gf).reversed())
                .thenComparing(f -> f.equipo.alias));
        return lista;
    }

    private static void sumar(Fila f, int favor, int contra) {
        if (f == null) return;
        f.pj++;
        f.gf += favor;
        f.gc += contra;
        if (favor > contra) f.pg++;
        else if (favor == contra) f.pe++;
        else f.pp++;
    }

    private List<Fila> tablaGrupo(Categoria c, Etapa e, Grupo g) {
        return tabla(g.equipos, p -> p.categoria.equals(c.id) && p.etapa.equals(e.id) && p.grupo.equals(g.id),
                Collections.singleton(e.id));
    }

    private JsonObject filaJson(String base, Fila f, int numGrupo, int posicion) {
        JsonObject o = new JsonObject();
        o.addProperty("posicion", String.valueOf(posicion));
        o.addProperty("id_equipo", f.equipo.id);
        o.addProperty("id_institucion", f.equipo.institucion);
        o.addProperty("equipo", f.equipo.alias);
        o.addProperty("foto", fotoEquipo(base, f.equipo.id));
        o.addProperty("grupo", String.valueOf(numGrupo));
        o.addProperty("pj", String.valueOf(f.pj));
        o.addProperty("pg", String.valueOf(f.pg));
        o.addProperty("pe", String.valueOf(f.pe));
        o.addProperty("pp", String.valueOf(f.pp));
        o.addProperty("gf", String.valueOf(f.gf));
        o.addProperty("gc", String.valueOf(f.gc));
        o.addProperty("gd", String.valueOf(f.gd()));
        o.addProperty("pts", String.valueOf(f.pts()));
        o.addProperty("bonificacion", String.valueOf(f.bonificacion));
        return o;
    }

    private JsonObject grupoJson(String base, int numGrupo, String nombreGrupo, List<Fila> filas) {
        JsonArray pos = new JsonArray();
        for (int i = 0; i < filas.size(); i++) pos.add(filaJson(base, filas.get(i), numGrupo, i + 1));
        JsonObject o = new JsonObject();
        o.addProperty("grupo", String.valueOf(numGrupo));
        o.addProperty("nombreGrupo", nombreGrupo);
        o.add("Posiciones", pos);
        return o;
    }

    /** ApiFixture/getPosicionesGrupos/{idCat}/{etapa 1-based}/{totalGrupos}/{idTorneo} */
    public JsonObject posicionesGrupos(String base, String idCat, String numEtapa, String idTorneo) {
        Categoria c = categorias.get(idCat);
        Etapa e = c != null && c.torneo.equals(idTorneo) ? porNumero(c.etapas, numEtapa) : null;
        JsonArray arr = new JsonArray();
        if (e != null) {
            for (int i = 0; i < e.grupos.size(); i++) {
                Grupo g = e.grupos.get(i);
                arr.add(grupoJson(base, i + 1, g.nombre, tablaGrupo(c, e, g)));
            }
        }
        return respuesta("GruposPos", arr);
    }

    /**
     * ApiFixture/getPosicionesAcumulativa/{idCat}: every stage added up, one table per group of
     * the first stage (the app names the groups after the first stage's).
     */
    public JsonObject posicionesAcumulativa(String base, String idCat) {
        Categoria c = categorias.get(idCat);
        JsonArray arr = new JsonArray();
        if (c != null && !c.etapas.isEmpty()) {
            Set<String> todas = new HashSet<>();
            for (Etapa e : c.etapas) todas.add(e.id);
            List<Grupo> primeros = c.etapas.get(0).grupos;
            for (int i = 0; i < primeros.size(); i++) {
                Grupo g = primeros.get(i);
                arr.add(grupoJson(base, i + 1, g.nombre, tabla(g.equipos, p -> p.categoria.equals(c.id), todas)));
            }
        }
        return respuesta("GruposPos", arr);
    }

    /** ApiFixture/getEstadisticasCompletas/{id_equipo}: the team's line in each group it plays, and its matches. */
    public JsonObject estadisticasCompletas(String base, String idEquipo) {
        Equipo eq = equipos.get(idEquipo);
        JsonArray posiciones = new JsonArray();
        JsonArray lista = new JsonArray();
        if (eq != null) {
            Categoria c = categorias.get(eq.categoria);
            for (Etapa e : c.etapas) {
                for (Grupo g : e.grupos) {
                    if (!g.equipos.contains(eq.id)) continue;
                    List<Fila> filas = tablaGrupo(c, e, g);
                    for (int i = 0; i < filas.size(); i++) {
                        Fila f = filas.get(i);
                        if (!f.equipo.id.equals(eq.id)) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("etapa", e.nombre);
                        o.addProperty("grupo", g.nombre);
                        o.addProperty("posicion", String.valueOf(i + 1));
                        o.addProperty("pj", String.valueOf(f.pj));
                        o.addProperty("pg", String.valueOf(f.pg));
                        o.addProperty("pe", String.valueOf(f.pe));
                        o.addProperty("pp", String.valueOf(f.pp));
                        o.addProperty("gf", String.valueOf(f.gf));
                        o.addProperty("gc", String.valueOf(f.gc));
                        o.addProperty("gd", String.valueOf(f.gd()));
                        o.addProperty("pts", String.valueOf(f.pts()));
                        o.addProperty("bonificacion", String.valueOf(f.bonificacion));
                        posiciones.add(o);
                    }
                }
            }
            for (Partido p : partidosDe(eq.id)) {
                int[] m = marcador(p);
                JsonObject o = new JsonObject();
                o.addProperty("id_partido", p.id);
                o.addProperty("etapa", etapas.get(p.etapa).nombre);
                o.addProperty("id_etapa", p.etapa);
                o.addProperty("num_fecha", p.fecha_num);
                o.addProperty("fecha", p.fecha);
                o.addProperty("horario", p.hora);
                o.addProperty("local", nombreEquipo(p.local));
                o.addProperty("visita", nombreEquipo(p.visita));
                o.addProperty("foto_local", fotoEquipo(base, p.local));
                o.addProperty("foto_visita", fotoEquipo(base, p.visita));
                o.add("goles_local", p.jugado ? texto(m[0]) : JsonNull.INSTANCE);
                o.add("goles_visita", p.jugado ? texto(m[1]) : JsonNull.INSTANCE);
                o.addProperty("finalP", finalP(p));
                lista.add(o);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("flag", eq != null ? "s" : "n");
        r.add("posiciones", posiciones);
        r.add("partidos", lista);
        return r;
    }

    // ---------------------------------------------------------------- scorers, squad

    /** ApiFixture/getGoleadoresMobile/{id_categoria}/{id_torneo} */
    public JsonObject goleadoresCategoria(String base, String idCat, String idTorneo) {
        Categoria c = categorias.get(idCat);
        if (c == null || !c.torneo.equals(idTorneo)) return respuesta("data", new JsonArray());
        return goleadores(base, p -> p.categoria.equals(idCat), j -> true);
    }

    /** ApiFixture/getGoleadoresEquipo/{id_equipo} */
    public JsonObject goleadoresEquipo(String base, String idEquipo) {
        if (!equipos.containsKey(idEquipo)) return respuesta("data", new JsonArray());
        return goleadores(base, p -> true, j -> j.equipo.equals(idEquipo));
    }

    private JsonObject goleadores(String base, Predicate<Partido> partido, Predicate<Jugador> jugador) {
        Map<String, Integer> total = new LinkedHashMap<>();
        for (Partido p : d.partidos) {
            if (!p.jugado || !partido.test(p)) continue;
            for (Map.Entry<String, Integer> g : p.goles.entrySet()) {
                if (jugador.test(jugadores.get(g.getKey()))) total.merge(g.getKey(), g.getValue(), Integer::sum);
            }
        }
        List<String> ids = new ArrayList<>(total.keySet());
        ids.sort(Comparator.comparing((String id) -> -total.get(id))
                .thenComparing(id -> jugadores.get(id).apellidos).thenComparing(id -> jugadores.get(id).nombres));
        JsonArray arr = new JsonArray();
        for (String id : ids) {
            Jugador j = jugadores.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("id_jugador", j.id);
            o.addProperty("id_equipo", j.equipo);
            o.addProperty("nombres", j.nombres);
            o.addProperty("apellidos", j.apellidos);
            o.addProperty("equipo", nombreEquipo(j.equipo));
            o.addProperty("foto_jug", foto(base, j.foto));
            o.addProperty("total_goles", String.valueOf(total.get(id)));
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /** ApiInscripciones/getJugadoresIdEquipoMobile/{id_equipo}: the squad with totals from the matches. */
    public JsonObject jugadoresEquipo(String base, String idEquipo) {
        JsonArray arr = new JsonArray();
        List<Partido> lista = partidosDe(idEquipo);
        for (Jugador j : d.jugadores) {
            if (!j.equipo.equals(idEquipo)) continue;
            int goles = 0, amarillas = 0, rojas = 0, dobles = 0, jugados = 0;
            for (Partido p : lista) {
                goles += golesDe(j, p);
                amarillas += tarjetasDe(j, p, "A");
                rojas += tarjetasDe(j, p, "R");
                dobles += tarjetasDe(j, p, "DA");
                if (jugo(j, p)) jugados++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id_jugador", j.id);
            o.addProperty("id_equipo", j.equipo);
            o.addProperty("nombres", j.nombres);
            o.addProperty("apellidos", j.apellidos);
            o.addProperty("num_camiseta", j.num);
            o.addProperty("foto_jug", foto(base, j.foto));
            o.addProperty("edad", j.edad);
            o.addProperty("posicion", j.posicion);
            o.addProperty("totalGoles", String.valueOf(goles));
            o.addProperty("totalAmarillasAcumuladas", String.valueOf(amarillas));
            o.addProperty("totalRojas", String.valueOf(rojas));
            o.addProperty("totalRojasDobleAmarilla", String.valueOf(dobles));
            o.addProperty("totalJugados", String.valueOf(jugados));
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /**
     * ApiInscripciones/getDetalleJugadorMobile/{id_jugador}/{id_equipo}: every match of the team in
     * round order, with what the player did (orden = his running yellow-card count when he got one).
     */
    public JsonObject detalleJugador(String idJugador, String idEquipo) {
        Jugador j = jugadores.get(idJugador);
        JsonArray arr = new JsonArray();
        if (j != null && j.equipo.equals(idEquipo)) {
            Categoria c = categorias.get(equipos.get(idEquipo).categoria);
            int amarillas = 0;
            for (Partido p : partidosDe(idEquipo)) {
                int[] m = marcador(p);
                int goles = golesDe(j, p);
                int a = tarjetasDe(j, p, "A");
                amarillas += a;
                JsonObject o = new JsonObject();
                o.addProperty("id_partido", p.id);
                o.addProperty("etapa", String.valueOf(c.etapas.indexOf(etapas.get(p.etapa)) + 1));
                o.addProperty("numFecha", p.fecha_num);
                o.addProperty("local", nombreEquipo(p.local));
                o.addProperty("visita", nombreEquipo(p.visita));
                o.addProperty("golLoc", p.jugado ? String.valueOf(m[0]) : "");
                o.addProperty("golVis", p.jugado ? String.valueOf(m[1]) : "");
                o.addProperty("fecha", p.fecha);
                o.addProperty("goles", goles > 0 ? String.valueOf(goles) : "");
                o.addProperty("orden", a > 0 ? String.valueOf(amarillas) : "0");
                o.addProperty("tr", tarjetasDe(j, p, "R") > 0 ? "1" : "0");
                o.addProperty("trda", tarjetasDe(j, p, "DA") > 0 ? "1" : "0");
                o.addProperty("sancionado", sancionado(j, p) ? "s" : "n");
                o.addProperty("jugo", jugo(j, p) ? "s" : "n");
                arr.add(o);
            }
        }
        return respuesta("data", arr);
    }

    // ---------------------------------------------------------------- match detail

    /** ApiFixture/golesIdPartidoIdEquipoApp/{id_partido}: goals, cards, suspensions and receipts. */
    public JsonObject detallePartido(String idPartido) {
        Partido p = partidos.get(idPartido);
        JsonArray goles = new JsonArray(), tarjetas = new JsonArray();
        JsonArray suspendidos = new JsonArray(), recibos = new JsonArray();
        if (p != null && p.jugado) {
            for (Map.Entry<String, Integer> g : p.goles.entrySet()) {
                JsonObject o = personaPartido(jugadores.get(g.getKey()));
                o.addProperty("cantidad", String.valueOf(g.getValue()));
                goles.add(o);
            }
            for (List<String> t : p.tarjetas) {
                JsonObject o = personaPartido(jugadores.get(t.get(0)));
                o.addProperty("tA", "A".equals(t.get(1)) ? "1" : "0");
                o.addProperty("tR", "R".equals(t.get(1)) ? "1" : "0");
                o.addProperty("tRDA", "DA".equals(t.get(1)) ? "1" : "0");
                tarjetas.add(o);
            }
            recibos.add(recibo(p, p.local));
            recibos.add(recibo(p, p.visita));
        }
        if (p != null) {
            for (Sancion s : d.sanciones) {
                if (!s.partido.equals(p.id)) continue;
                JsonObject o = personaPartido(jugadores.get(s.jugador));
                o.addProperty("id_sancion", s.id);
                o.addProperty("motivo", s.motivo);
                suspendidos.add(o);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("flag", goles.size() > 0 ? "s" : "n");
        r.addProperty("flag2", tarjetas.size() > 0 ? "s" : "n");
        r.addProperty("flag3", suspendidos.size() > 0 ? "s" : "n");
        r.add("data", goles);
        r.add("data2", tarjetas);
        r.add("data3", suspendidos);
        r.add("data_recibo", recibos);
        return r;
    }

    private JsonObject personaPartido(Jugador j) {
        JsonObject o = new JsonObject();
        o.addProperty("id_jugador", j.id);
        o.addProperty("num_camiseta", j.num);
        o.addProperty("nombre", j.nombres);
        o.addProperty("apellido", j.apellidos);
        o.addProperty("idEquipo", j.equipo);
        return o;
    }

    /** A team's receipt for a played match: the referee fee plus a fine per card. */
    private JsonObject recibo(Partido p, String idEquipo) {
        JsonArray detalle = new JsonArray();
        double total = linea(detalle, 1, "Arbitraje", categorias.get(p.categoria).arbitraje);
        String[][] conceptos = {{"A", "Tarjeta amarilla"}, {"R", "Tarjeta roja"}, {"DA", "Doble amarilla"}};
        for (String[] c : conceptos) {
            int n = 0;
            for (List<String> t : p.tarjetas) {
                if (t.get(1).equals(c[0]) && jugadores.get(t.get(0)).equipo.equals(idEquipo)) n++;
            }
            if (n > 0) total += linea(detalle, n, c[1], d.multas.get(c[0]));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id_equipo", idEquipo);
        o.addProperty("equipo", nombreEquipo(idEquipo));
        o.addProperty("total_local", dinero(total));
        o.add("detalle", detalle);
        return o;
    }

    private static double linea(JsonArray detalle, int cantidad, String concepto, String unitario) {
        double v = cantidad * Double.parseDouble(unitario);
        JsonObject o = new JsonObject();
        o.addProperty("cantidad", String.valueOf(cantidad));
        o.addProperty("concepto_final", concepto);
        o.addProperty("v_total", dinero(v));
        detalle.add(o);
        return v;
    }

    // ---------------------------------------------------------------- results and fixtures

    /**
     * ApiFixture/getResultadosFechaMobile/{fecha}/{id_torneo}/{siguiente}/{idDisciplina}/{favoritos}/{ids}:
     * one page = one date. fecha "sf": the first date from today on with matches, else the last
     * one; otherwise the next (siguiente "true") or previous date with matches. The page is a
     * header row, then per court a subheader row and its result rows; every row carries fecha.
     */
    public JsonObject resultadosFechaMobile(String base, String fecha, String idTorneo, String siguiente,
                                            String idDisciplina, String favoritos, String ids) {
        boolean soloFavoritos = "true".equals(favoritos);
        List<String> favs = lista(ids);
        List<Partido> elegidos = new ArrayList<>();
        for (Partido p : d.partidos) {
            Categoria c = categorias.get(p.categoria);
            if (!c.torneo.equals(idTorneo) || !c.disciplina.equals(idDisciplina)) continue;
            if (soloFavoritos && !favs.contains(p.local) && !favs.contains(p.visita)) continue;
            elegidos.add(p);
        }
        TreeSet<String> fechas = new TreeSet<>();
        for (Partido p : elegidos) fechas.add(p.fecha);
        String dia = null;
        if ("sf".equals(fecha)) {
            dia = fechas.ceiling(hoy());
            if (dia == null && !fechas.isEmpty()) dia = fechas.last();
        } else if (esFecha(fecha)) {
            dia = "false".equals(siguiente) ? fechas.lower(fecha) : fechas.higher(fecha);
        }
        JsonArray arr = new JsonArray();
        if (dia != null) {
            JsonObject cab = filaResultado(dia, true, false, false);
            cab.addProperty("title", fechaMostrar(dia));
            arr.add(cab);
            Map<String, List<Partido>> porCancha = porCancha(elegidos, dia);
            for (Map.Entry<String, List<Partido>> e : porCancha.entrySet()) {
                Cancha ca = canchas.get(e.getKey());
                JsonObject sub = filaResultado(dia, false, true, false);
                sub.addProperty("title", ca.nombre);
                sub.addProperty("cancha", ca.nombre);
                sub.addProperty("id_cancha", ca.id);
                arr.add(sub);
                for (Partido p : e.getValue()) {
                    JsonObject o = filaResultado(dia, false, false, true);
                    o.addProperty("title", nombreEquipo(p.local) + " vs " + nombreEquipo(p.visita));
                    partidoJson(base, p, o);
                    arr.add(o);
                }
            }
        }
        JsonObject r = respuesta("data", arr);
        // No match at all in a known tournament (for this discipline and favourites): the app shows
        // its "no data" text only for flag "s" with an empty list; flag "n" leaves the screen as it is.
        if (fechas.isEmpty() && d.torneos.stream().anyMatch(t -> t.id.equals(idTorneo))) r.addProperty("flag", "s");
        return r;
    }

    private JsonObject filaResultado(String dia, boolean header, boolean subheader, boolean result) {
        JsonObject o = new JsonObject();
        o.addProperty("isHeader", header);
        o.addProperty("isSubheader", subheader);
        o.addProperty("isResult", result);
        o.addProperty("fecha", dia);
        o.addProperty("dia", DIAS[LocalDate.parse(dia).getDayOfWeek().getValue() - 1]);
        o.addProperty("fecha_mostrar", fechaMostrar(dia));
        return o;
    }

    /** The keys of a match shared by getResultadosFechaMobile (ResultItem) and getResultadosFecha, written into o. */
    private void partidoJson(String base, Partido p, JsonObject o) {
        Categoria c = categorias.get(p.categoria);
        int[] m = marcador(p);
        o.addProperty("id_partido", p.id);
        o.addProperty("cancha", canchas.get(p.cancha).nombre);
        o.addProperty("id_cancha", p.cancha);
        o.addProperty("horario", p.hora);
        o.addProperty("etapa", etapas.get(p.etapa).nombre);
        o.addProperty("num_fecha", p.fecha_num);
        o.addProperty("fecha", p.fecha);
        o.add("goles_local", p.jugado ? texto(m[0]) : JsonNull.INSTANCE);
        o.add("goles_visita", p.jugado ? texto(m[1]) : JsonNull.INSTANCE);
        o.addProperty("id_equipo_local", p.local);
        o.addProperty("id_equipo_visita", p.visita);
        o.addProperty("idLocal", p.local);
        o.addProperty("idVisita", p.visita);
        o.addProperty("local", nombreEquipo(p.local));
        o.addProperty("visita", nombreEquipo(p.visita));
        o.addProperty("foto_local", fotoEquipo(base, p.local));
        o.addProperty("foto_visita", fotoEquipo(base, p.visita));
        o.addProperty("id_categoria", c.id);
        o.addProperty("categoria", c.nombre);
        o.addProperty("finalP", finalP(p));
        o.addProperty("dictamen", p.dictamen);
        o.addProperty("vocal", p.vocal);
        o.addProperty("veedor", p.veedor);
        o.addProperty("cam_local", p.cam_local);
        o.addProperty("cam_visita", p.cam_visita);
        o.addProperty("arbitraje", p.arbitro != null ? p.arbitro : "");
        o.addProperty("del_vocal", p.del_vocal != null ? p.del_vocal : "");
    }

    /** ApiFixture/getResultadosFecha/{yyyy-MM-dd}/{id_torneo}/{idCancha}: the day's matches on one court. */
    public JsonObject resultadosFecha(String base, String fecha, String idTorneo, String idCancha) {
        JsonArray arr = new JsonArray();
        Cancha ca = canchas.get(idCancha);
        if (ca != null && ca.torneo.equals(idTorneo)) {
            List<Partido> lista = new ArrayList<>();
            for (Partido p : d.partidos) if (p.fecha.equals(fecha) && p.cancha.equals(idCancha)) lista.add(p);
            lista.sort(Comparator.comparing((Partido p) -> p.hora));
            for (Partido p : lista) {
                JsonObject o = new JsonObject();
                partidoJson(base, p, o);
                arr.add(o);
            }
        }
        return respuesta("partidos", arr);
    }

    /**
     * ApiFixture/getFixtureMobileNormal/{idTorneo}/{id_categoria}/{etapa}/{grupo}/{fechasGrupo}:
     * the group's matches by match day (etapa and grupo 1-based, match days up to fechasGrupo).
     */
    public JsonObject fixture(String base, String idTorneo, String idCat, String numEtapa, String numGrupo,
                              String fechasGrupo) {
        Categoria c = categorias.get(idCat);
        Etapa e = c != null && c.torneo.equals(idTorneo) ? porNumero(c.etapas, numEtapa) : null;
        Grupo g = e != null ? porNumero(e.grupos, numGrupo) : null;
        JsonArray arr = new JsonArray();
        if (g != null) {
            int hasta = entero(fechasGrupo, Integer.MAX_VALUE);
            TreeMap<Integer, List<Partido>> porFecha = new TreeMap<>();
            for (Partido p : d.partidos) {
                if (!p.grupo.equals(g.id) || Integer.parseInt(p.fecha_num) > hasta) continue;
                porFecha.computeIfAbsent(Integer.parseInt(p.fecha_num), k -> new ArrayList<>()).add(p);
            }
            for (Map.Entry<Integer, List<Partido>> f : porFecha.entrySet()) {
                f.getValue().sort(Comparator.comparing((Partido p) -> p.fecha).thenComparing(p -> p.hora)
                        .thenComparing(p -> p.cancha));
                JsonArray ps = new JsonArray();
                for (Partido p : f.getValue()) {
                    int[] m = marcador(p);
                    JsonObject o = new JsonObject();
                    o.addProperty("id_partido", p.id);
                    o.addProperty("final", finalP(p));
                    o.addProperty("numero_fecha", p.fecha_num);
                    o.addProperty("fecha", p.fecha);
                    o.addProperty("horario", p.hora);
                    o.addProperty("cancha", canchas.get(p.cancha).nombre);
                    o.addProperty("idLocal", p.local);
                    o.addProperty("idVisita", p.visita);
                    o.addProperty("nom_local", nombreEquipo(p.local));
                    o.addProperty("nom_visita", nombreEquipo(p.visita));
                    o.addProperty("foto_local", fotoEquipo(base, p.local));
                    o.addProperty("foto_visita", fotoEquipo(base, p.visita));
                    o.add("goles_local", p.jugado ? texto(m[0]) : JsonNull.INSTANCE);
                    o.add("goles_visita", p.jugado ? texto(m[1]) : JsonNull.INSTANCE);
                    o.addProperty("categoria", c.nombre);
                    o.addProperty("dictamen", p.dictamen);
                    o.addProperty("vocal", p.vocal);
                    o.addProperty("veedor", p.veedor);
                    o.addProperty("cam_local", p.cam_local);
                    o.addProperty("cam_visita", p.cam_visita);
                    o.addProperty("arbitraje", p.arbitro != null ? p.arbitro : "");
                    ps.add(o);
                }
                JsonObject fo = new JsonObject();
                fo.addProperty("numero_fecha", String.valueOf(f.getKey()));
                fo.add("partidos", ps);
                arr.add(fo);
            }
        }
        return respuesta("fechas", arr);
    }

    // ---------------------------------------------------------------- play-offs

    /**
     * ApiFixture/playOffsMejorado/{idCategoria}: exactly play_offs - 1 ties in the row order
     * PlayOffsFragment draws them: the upper half of each round from the first round on, the
     * final, then the lower half of each round back to the first. A tie missing from the data is
     * sent as not played between two teams "Por definir".
     */
    public JsonObject playOffs(String base, String idCat) {
        Categoria c = categorias.get(idCat);
        int equiposPO = c != null ? entero(c.play_offs, 0) : 0;
        JsonArray arr = new JsonArray();
        if (equiposPO >= 2 && Integer.bitCount(equiposPO) == 1) {
            int rondas = Integer.numberOfTrailingZeros(equiposPO);
            List<int[]> orden = new ArrayList<>();
            for (int r = 1; r < rondas; r++) {
                int mitad = (equiposPO >> r) / 2;
                for (int k = 1; k <= mitad; k++) orden.add(new int[]{r, k});
            }
            orden.add(new int[]{rondas, 1});
            for (int r = rondas - 1; r >= 1; r--) {
                int mitad = (equiposPO >> r) / 2;
                for (int k = mitad + 1; k <= 2 * mitad; k++) orden.add(new int[]{r, k});
            }
            for (int[] rk : orden) arr.add(llaveJson(base, buscarLlave(idCat, rk[0], rk[1])));
        }
        return respuesta("partidos", arr);
    }

    private Llave buscarLlave(String idCat, int ronda, int llave) {
        for (Llave l : d.llaves) if (l.categoria.equals(idCat) && l.ronda == ronda && l.llave == llave) return l;
        Llave vacia = new Llave();
        vacia.titulo = POR_DEFINIR;
        return vacia;
    }

    private JsonObject llaveJson(String base, Llave l) {
        int jugados = (l.ida != null ? 1 : 0) + (l.vuelta != null ? 1 : 0);
        JsonObject o = new JsonObject();
        o.addProperty("titulo", l.titulo);
        o.addProperty("final", jugados == 0 ? "PJ" : "F");
        o.addProperty("local", nombreEquipo(l.local));
        o.addProperty("visita", nombreEquipo(l.visita));
        o.addProperty("foto_local", fotoEquipo(base, l.local));
        o.addProperty("foto_visita", fotoEquipo(base, l.visita));
        o.add("goles_local_ida", l.ida != null ? texto(l.ida[0]) : JsonNull.INSTANCE);
        o.add("goles_visita_ida", l.ida != null ? texto(l.ida[1]) : JsonNull.INSTANCE);
        o.add("goles_local_vuelta", l.vuelta != null ? texto(l.vuelta[0]) : JsonNull.INSTANCE);
        o.add("goles_visita_vuelta", l.vuelta != null ? texto(l.vuelta[1]) : JsonNull.INSTANCE);
        int gl = (l.ida != null ? l.ida[0] : 0) + (l.vuelta != null ? l.vuelta[0] : 0);
        int gv = (l.ida != null ? l.ida[1] : 0) + (l.vuelta != null ? l.vuelta[1] : 0);
        o.add("global_local", jugados > 0 ? texto(gl) : JsonNull.INSTANCE);
        o.add("global_visita", jugados > 0 ? texto(gv) : JsonNull.INSTANCE);
        o.addProperty("total_jugados", String.valueOf(jugados));
        o.addProperty("es_ida_vuelta", l.ida_vuelta);
        o.addProperty("finaliza_penales", l.penales != null ? "s" : "n");
        o.add("penales_local", l.penales != null ? texto(l.penales[0]) : JsonNull.INSTANCE);
        o.add("penales_visita", l.penales != null ? texto(l.penales[1]) : JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------- sanctions

    /** ApiSanciones/getSancionesSemana/{id_categoria}/{id_torneo}: the category's weekly sanctions. */
    public JsonObject sancionesSemana(String base, String idCat, String idTorneo) {
        Categoria c = categorias.get(idCat);
        JsonArray arr = new JsonArray();
        if (c != null && c.torneo.equals(idTorneo)) {
            for (Sancion s : d.sanciones) {
                Jugador j = jugadores.get(s.jugador);
                if (!equipos.get(j.equipo).categoria.equals(idCat)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id_sancion", s.id);
                o.addProperty("foto", foto(base, j.foto));
                o.addProperty("nombre", j.nombres);
                o.addProperty("apellido", j.apellidos);
                o.addProperty("nombreCom", j.nombres + " " + j.apellidos);
                o.addProperty("num", j.num);
                o.addProperty("club", nombreEquipo(j.equipo));
                o.addProperty("idEquipo", Integer.parseInt(j.equipo));
                o.addProperty("motP", s.motivo);
                o.addProperty("idMotP", s.id_motivo);
                o.addProperty("motS", s.motivo_sec);
                o.addProperty("duracion", s.duracion);
                o.addProperty("tipo", s.tipo);
                o.addProperty("num_am_to_susp", String.valueOf(amarillasHasta(j, partidos.get(s.partido))));
                arr.add(o);
            }
        }
        return respuesta("info", arr);
    }

    /** ApiSanciones/getSancionesEspeciales/{id_torneo} */
    public JsonObject sancionesEspeciales(String base, String idTorneo) {
        JsonArray arr = new JsonArray();
        for (SancionEspecial s : d.sanciones_especiales) {
            Jugador j = jugadores.get(s.jugador);
            if (!torneoDe(j).equals(idTorneo)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id_sancion", s.id);
            o.addProperty("foto_jug", foto(base, j.foto));
            o.addProperty("nombres", j.nombres);
            o.addProperty("apellidos", j.apellidos);
            o.addProperty("id_equipo", j.equipo);
            o.addProperty("motivo_auxiliar", s.motivo);
            o.addProperty("fecha_sancion", s.fecha);
            o.addProperty("duracion_sancion", s.duracion);
            o.addProperty("tipo_sancion", s.tipo);
            o.addProperty("inicio_auxiliar", s.inicio);
            o.addProperty("fin_auxiliar", s.fin);
            o.addProperty("finaliza_en", s.fin);
            o.addProperty("cumplida", s.cumplida);
            arr.add(o);
        }
        return respuesta("data", arr);
    }

    /**
     * ApiSanciones/getDetalleSancionMobile/{id_sancion}: "partidos" = the matches the sanction
     * covers, "tarjetas" = the cards behind it (weekly sanctions only). Rows: num (match day),
     * etapa (stage name), fecha (date), partido ("Local vs Visita"), img (card picture).
     */
    public JsonObject detalleSancion(String base, String idSancion) {
        JsonArray lista = new JsonArray(), tarjetas = new JsonArray();
        boolean existe = false;
        for (Sancion s : d.sanciones) {
            if (!s.id.equals(idSancion)) continue;
            existe = true;
            Jugador j = jugadores.get(s.jugador);
            for (String id : s.cumple) lista.add(detalleSancionFila(partidos.get(id), null));
            Partido origen = partidos.get(s.partido);
            for (Partido p : partidosDe(j.equipo)) {
                if (orden(p) > orden(origen)) continue;
                for (List<String> t : p.tarjetas) {
                    if (!t.get(0).equals(j.id)) continue;
                    if (p == origen || ("2".equals(s.id_motivo) && "A".equals(t.get(1)))) {
                        tarjetas.add(detalleSancionFila(p, foto(base, imagenTarjeta(t.get(1)))));
                    }
                }
            }
        }
        for (SancionEspecial s : d.sanciones_especiales) {
            if (!s.id.equals(idSancion)) continue;
            existe = true;
            Jugador j = jugadores.get(s.jugador);
            for (Partido p : partidosDe(j.equipo)) {
                if (dentro(p.fecha, s.inicio, s.fin)) lista.add(detalleSancionFila(p, null));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("flag", existe ? "s" : "n");
        r.add("partidos", lista);
        r.add("tarjetas", tarjetas);
        return r;
    }

    private JsonObject detalleSancionFila(Partido p, String img) {
        JsonObject o = new JsonObject();
        o.addProperty("id_partido", p.id);
        o.addProperty("num", p.fecha_num);
        o.addProperty("etapa", etapas.get(p.etapa).nombre);
        o.addProperty("fecha", p.fecha);
        o.addProperty("partido", nombreEquipo(p.local) + " vs " + nombreEquipo(p.visita));
        if (img != null) o.addProperty("img", img);
        return o;
    }

    private static String imagenTarjeta(String tipo) {
        return "A".equals(tipo) ? "amarilla" : "R".equals(tipo) ? "roja" : "dosamar";
    }

    // ---------------------------------------------------------------- helpers over the data

    /** Goals of local and visita: the sum of their players' goals. */
    private int[] marcador(Partido p) {
        int[] m = new int[2];
        for (Map.Entry<String, Integer> g : p.goles.entrySet()) {
            String equipo = jugadores.get(g.getKey()).equipo;
            if (equipo.equals(p.local)) m[0] += g.getValue();
            else if (equipo.equals(p.visita)) m[1] += g.getValue();
        }
        return m;
    }

    private static String finalP(Partido p) {
        return p.jugado ? "F" : "PJ";
    }

    /** The team's matches in round order: stage, match day, date, time. */
    private List<Partido> partidosDe(String idEquipo) {
        List<Partido> lista = new ArrayList<>();
        for (Partido p : d.partidos) if (p.local.equals(idEquipo) || p.visita.equals(idEquipo)) lista.add(p);
        lista.sort(Comparator.comparingInt(this::orden).thenComparing(p -> p.fecha).thenComparing(p -> p.hora));
        return lista;
    }

    /** Sort key of a match within its category: stage position, then match day. */
    private int orden(Partido p) {
        Categoria c = categorias.get(p.categoria);
        return c.etapas.indexOf(etapas.get(p.etapa)) * 1000 + Integer.parseInt(p.fecha_num);
    }

    private static int golesDe(Jugador j, Partido p) {
        Integer g = p.jugado ? p.goles.get(j.id) : null;
        return g != null ? g : 0;
    }

    private static int tarjetasDe(Jugador j, Partido p, String tipo) {
        int n = 0;
        if (p.jugado) for (List<String> t : p.tarjetas) if (t.get(0).equals(j.id) && t.get(1).equals(tipo)) n++;
        return n;
    }

    /** Yellow cards of the player up to and including the given match (in round order). */
    private int amarillasHasta(Jugador j, Partido hasta) {
        int n = 0;
        for (Partido p : partidosDe(j.equipo)) if (orden(p) <= orden(hasta)) n += tarjetasDe(j, p, "A");
        return n;
    }

    /** The player is serving a sanction in that match (weekly: listed in cumple; special: date in range). */
    private boolean sancionado(Jugador j, Partido p) {
        for (Sancion s : d.sanciones) if (s.jugador.equals(j.id) && s.cumple.contains(p.id)) return true;
        for (SancionEspecial s : d.sanciones_especiales) {
            if (s.jugador.equals(j.id) && dentro(p.fecha, s.inicio, s.fin)) return true;
        }
        return false;
    }

    private boolean jugo(Jugador j, Partido p) {
        return p.jugado && !p.no_jugaron.contains(j.id) && !sancionado(j, p);
    }

    private String torneoDe(Jugador j) {
        return categorias.get(equipos.get(j.equipo).categoria).torneo;
    }

    private Map<String, List<Partido>> porCancha(List<Partido> lista, String dia) {
        Map<String, List<Partido>> m = new TreeMap<>(Comparator.comparingInt(Integer::parseInt));
        for (Partido p : lista) if (p.fecha.equals(dia)) m.computeIfAbsent(p.cancha, k -> new ArrayList<>()).add(p);
        for (List<Partido> l : m.values()) l.sort(Comparator.comparing((Partido p) -> p.hora));
        return m;
    }

    private String nombreEquipo(String id) {
        Equipo e = id != null ? equipos.get(id) : null;
        return e != null ? e.alias : POR_DEFINIR;
    }

    private String fotoEquipo(String base, String id) {
        Equipo e = id != null ? equipos.get(id) : null;
        return foto(base, e != null ? instituciones.get(e.institucion).foto : "pordefinir");
    }

    static String foto(String base, String nombre) {
        return base + "img/" + nombre + ".png";
    }

    /** {flag, key: arr}; flag "s" when arr has something. */
    private static JsonObject respuesta(String clave, JsonArray arr) {
        JsonObject r = new JsonObject();
        r.addProperty("flag", arr.size() > 0 ? "s" : "n");
        r.add(clave, arr);
        return r;
    }

    /** The item at a 1-based position given as text, or null. */
    private static <T> T porNumero(List<T> lista, String numero) {
        int n = entero(numero, 0);
        return n >= 1 && n <= lista.size() ? lista.get(n - 1) : null;
    }

    /** "4-9-" (or "null", or "") to [4, 9]. */
    private static List<String> lista(String ids) {
        List<String> l = new ArrayList<>();
        if (ids != null) for (String s : ids.split("-")) if (!s.isEmpty() && !"null".equals(s)) l.add(s);
        return l;
    }

    private static int entero(String s, int porDefecto) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return porDefecto;
        }
    }

    private static boolean esFecha(String s) {
        try {
            LocalDate.parse(s);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static boolean dentro(String fecha, String inicio, String fin) {
        return fecha.compareTo(inicio) >= 0 && fecha.compareTo(fin) <= 0;
    }

    private static JsonElement texto(int n) {
        return new JsonPrimitive(String.valueOf(n));
    }

    private static String dinero(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** "Sábado 19 de diciembre de 2026" */
    static String fechaMostrar(String fecha) {
        LocalDate f = LocalDate.parse(fecha);
        return DIAS[f.getDayOfWeek().getValue() - 1] + " " + f.getDayOfMonth() + " de "
                + MESES[f.getMonthValue() - 1] + " de " + f.getYear();
    }
}
