// Stand-in for the HorizontalCalendar library (devs.mulham), which no registry here serves: a row of
// tappable day cells in a HorizontalCalendarView that reports the tapped day to a listener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

/**
 * One cell per day of the range, first to last. A cell's text is the top line (formatTopText, if
 * shown), the day (formatMiddleText) and the bottom line (formatBottomText, if shown), one per line.
 * The selected cell is drawn bold on a dark background and is View.isSelected(). Each cell's tag is
 * its day as "yyyy-MM-dd", so it can be found with findViewWithTag.
 */
public class HorizontalCalendar {

    private final HorizontalCalendarView calendarView;
    private final Config config;
    private final int diasEnPantalla;
    private final List<Calendar> dias = new ArrayList<>();
    private final List<TextView> celdas = new ArrayList<>();
    private int posicionSeleccionada = -1;
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder, HorizontalCalendarView calendarView) {
        this.calendarView = calendarView;
        this.config = builder.configBuilder.config;
        this.config.calendario = this;
        this.diasEnPantalla = builder.diasEnPantalla;

        Calendar dia = inicioDelDia(builder.inicio);
        Calendar ultimo = inicioDelDia(builder.fin);
        while (!dia.after(ultimo)) {
            dias.add((Calendar) dia.clone());
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }

        SimpleDateFormat formatoTag = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < dias.size(); i++) {
            final int posicion = i;
            // Each day is a single TextView in a plain row, with its top and bottom lines as size
            // spans, and there is no animation. The library's HorizontalCalendarView is a
            // RecyclerView that builds its day views through an adapter.
            TextView celda = new TextView(calendarView.getContext());
            celda.setGravity(Gravity.CENTER);
            celda.setPadding(0, 8, 0, 8);
            celda.setClickable(true);
            celda.setTag(formatoTag.format(dias.get(i).getTime()));
            celda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alTocar(posicion);
                }
            });
            celdas.add(celda);
        }
        refrescarCeldas();
        calendarView.mostrarCeldas(celdas, diasEnPantalla);

        int posicionInicial = posicionDe(builder.seleccionInicial);
        if (posicionInicial >= 0) {
            seleccionar(posicionInicial);
            calendarView.centrarEn(posicionInicial, false);
        } else if (!dias.isEmpty()) {
            // A default day outside the range selects nothing; the row shows the nearer end.
            calendarView.centrarEn(inicioDelDia(builder.seleccionInicial).before(dias.get(0)) ? 0 : dias.size() - 1, false);
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private void alTocar(int posicion) {
        seleccionar(posicion);
        calendarView.centrarEn(posicion, true);
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dias.get(posicion).clone(), posicion);
        }
    }

    private void seleccionar(int posicion) {
        int anterior = posicionSeleccionada;
        posicionSeleccionada = posicion;
        if (anterior >= 0 && anterior != posicion) {
            pintarCelda(anterior);
        }
        pintarCelda(posicion);
    }

    private void pintarCelda(int posicion) {
        TextView celda = celdas.get(posicion);
        boolean seleccionada = posicion == posicionSeleccionada;
        celda.setSelected(seleccionada);
        celda.setBackgroundColor(seleccionada ? Color.DKGRAY : Color.TRANSPARENT);
        celda.setTextColor(seleccionada ? Color.WHITE : Color.DKGRAY);
        celda.setTypeface(null, seleccionada ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Rebuilds every cell's text and size from the current config. */
    private void refrescarCeldas() {
        SimpleDateFormat formatoArriba = new SimpleDateFormat(config.formatTopText, Locale.getDefault());
        SimpleDateFormat formatoMedio = new SimpleDateFormat(config.formatMiddleText, Locale.getDefault());
        SimpleDateFormat formatoAbajo = new SimpleDateFormat(config.formatBottomText, Locale.getDefault());
        for (int i = 0; i < celdas.size(); i++) {
            Calendar dia = dias.get(i);
            SpannableStringBuilder texto = new SpannableStringBuilder();
            if (config.showTopText) {
                agregarLinea(texto, formatoArriba.format(dia.getTime()), config.sizeTopText / config.sizeMiddleText);
                texto.append('\n');
            }
            texto.append(formatoMedio.format(dia.getTime()));
            if (config.showBottomText) {
                texto.append('\n');
                agregarLinea(texto, formatoAbajo.format(dia.getTime()), config.sizeBottomText / config.sizeMiddleText);
            }
            TextView celda = celdas.get(i);
            celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.sizeMiddleText);
            celda.setText(texto);
            pintarCelda(i);
        }
    }

    private static void agregarLinea(SpannableStringBuilder texto, String linea, float proporcion) {
        int inicio = texto.length();
        texto.append(linea);
        texto.setSpan(new RelativeSizeSpan(proporcion), inicio, texto.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int posicionDe(Calendar fecha) {
        if (fecha == null) {
            return -1;
        }
        for (int i = 0; i < dias.size(); i++) {
            Calendar dia = dias.get(i);
            if (dia.get(Calendar.YEAR) == fecha.get(Calendar.YEAR)
                    && dia.get(Calendar.DAY_OF_YEAR) == fecha.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    private static Calendar inicioDelDia(Calendar fecha) {
        Calendar dia = Calendar.getInstance();
        dia.clear();
        dia.set(fecha.get(Calendar.YEAR), fecha.get(Calendar.MONTH), fecha.get(Calendar.DAY_OF_MONTH));
        return dia;
    }

    /**
     * Builds the calendar into the HorizontalCalendarView with id viewId in the activity.
     */
    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar inicio;
        private Calendar fin;
        private int diasEnPantalla = 5;
        private Calendar seleccionInicial = Calendar.getInstance();
        private final ConfigBuilder configBuilder = new ConfigBuilder(this);

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        /** First and last day shown, both included. */
        public Builder range(Calendar startDate, Calendar endDate) {
            this.inicio = startDate;
            this.fin = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfDates) {
            this.diasEnPantalla = numberOfDates;
            return this;
        }

        public ConfigBuilder configure() {
            return configBuilder;
        }

        /** The day selected and scrolled to at first; today if never called. */
        public Builder defaultSelectedDate(Calendar date) {
            this.seleccionInicial = date;
            return this;
        }

        public HorizontalCalendar build() {
            if (inicio == null || fin == null) {
                throw new IllegalStateException("HorizontalCalendar: range(start, end) is required");
            }
            View vista = activity.findViewById(viewId);
            if (!(vista instanceof HorizontalCalendarView)) {
                throw new IllegalStateException("HorizontalCalendar: the view with id " + viewId
                        + " must be a devs.mulham.horizontalcalendar.HorizontalCalendarView, found " + vista);
            }
            return new HorizontalCalendar(this, (HorizontalCalendarView) vista);
        }
    }

    /**
     * Sets the cell texts; end() goes back to the Builder.
     */
    public static class ConfigBuilder {
        private final Builder builder;
        private final Config config = new Config();

        private ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        /**
         * Only the three formats and the two show flags can be set on this stub's ConfigBuilder.
         * The library's ConfigBuilder also takes text sizes and colours; here sizes can only be
         * changed afterwards through Config, and colours are fixed in pintarCelda.
         */
        public ConfigBuilder formatTopText(String format) {
            config.formatTopText = format;
            return this;
        }

        public ConfigBuilder formatMiddleText(String format) {
            config.formatMiddleText = format;
            return this;
        }

        public ConfigBuilder formatBottomText(String format) {
            config.formatBottomText = format;
            return this;
        }

        public ConfigBuilder showTopText(boolean show) {
            config.showTopText = show;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            config.showBottomText = show;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }

    /**
     * The calendar's text settings; sizes are in sp and changing one redraws the cells.
     */
    public static class Config {
        private String formatTopText = "EEE";
        private String formatMiddleText = "dd";
        private String formatBottomText = "MMM";
        private boolean showTopText = true;
        private boolean showBottomText = true;
        private float sizeTopText = 12f;
        private float sizeMiddleText = 20f;
        private float sizeBottomText = 12f;
        private HorizontalCalendar calendario;

        private Config() {
        }

        public Config setSizeTopText(float size) {
            this.sizeTopText = size;
            redibujar();
            return this;
        }

        public Config setSizeMiddleText(float size) {
            this.sizeMiddleText = size;
            redibujar();
            return this;
        }

        private void redibujar() {
            if (calendario != null) {
                calendario.refrescarCeldas();
            }
        }
    }
}
