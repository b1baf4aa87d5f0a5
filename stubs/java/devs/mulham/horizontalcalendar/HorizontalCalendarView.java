// Stand-in for the HorizontalCalendar library (devs.mulham), which no registry here serves: the view a
// layout XML declares; HorizontalCalendar.Builder.build() fills it with one cell per day.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A HorizontalScrollView holding one horizontal row of day cells. Each cell is as wide as the view
 * divided by the number of days on screen.
 */
public class HorizontalCalendarView extends HorizontalScrollView {

    private final LinearLayout fila;
    private int diasEnPantalla = 5;
    private int posicionPendiente = -1;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        fila = new LinearLayout(context);
        fila.setOrientation(LinearLayout.HORIZONTAL);
        addView(fila, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Replaces the row's cells; diasEnPantalla cells fit in the view's width. */
    void mostrarCeldas(List<TextView> celdas, int diasEnPantalla) {
        this.diasEnPantalla = Math.max(1, diasEnPantalla);
        fila.removeAllViews();
        int ancho = anchoCelda(getWidth());
        for (TextView celda : celdas) {
            fila.addView(celda, new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Scrolls so that the cell at posicion is in the middle of the view (now, or after the next layout). */
    void centrarEn(int posicion, boolean suave) {
        if (suave && isLaidOut() && !isLayoutRequested()) {
            smoothScrollTo(desplazamientoPara(posicion), 0);
        } else {
            posicionPendiente = posicion;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ancho = MeasureSpec.getSize(widthMeasureSpec);
        if (ancho > 0) {
            int anchoCelda = anchoCelda(ancho);
            for (int i = 0; i < fila.getChildCount(); i++) {
                View celda = fila.getChildAt(i);
                ViewGroup.LayoutParams params = celda.getLayoutParams();
                if (params != null) {
                    params.width = anchoCelda;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (posicionPendiente >= 0) {
            int posicion = posicionPendiente;
            posicionPendiente = -1;
            scrollTo(desplazamientoPara(posicion), 0);
        }
    }

    private int anchoCelda(int anchoVista) {
        int ancho = anchoVista > 0 ? anchoVista : getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, ancho / diasEnPantalla);
    }

    private int desplazamientoPara(int posicion) {
        int anchoCelda = anchoCelda(getWidth());
        return Math.max(0, (posicion - diasEnPantalla / 2) * anchoCelda);
    }
}
