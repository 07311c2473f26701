/*
 * Turns a playback history into chart data for one selected attribute at a time. The constructor
 * inspects only the first position to decide which attributes to offer and binds those options to
 * the spinner. Each selection rebuilds the entries from every position and hands a
 * PositionChartData to the ChartDataListener. The history must hold at least one position, since
 * both the constructor and the chart builder read index 0.
 */
package com.cylelin.android.gpstracker.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.mvp.model.POSITION_CHART_DATA_TYPE;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionChartData;
import com.cylelin.android.gpstracker.mvp.model.PositionChartOptions;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for building a chart using the playback history data
 */
public class PositionChartBuilder {


    /**
     * Rebuilt on each selection; x is milliseconds since the first position, y the chosen value.
     */
    private ArrayList<Entry> entries;
    /**
     * Same order as the spinner items, so a spinner index selects the matching option.
     */
    private List<PositionChartOptions> options;
    private List<Position> positions;
    private ChartDataListener listener;
    private User user;

    public PositionChartBuilder(final MaterialSpinner chartAttributes, PlayBackHistoryData playBackHistoryData,
                                ChartDataListener listener, boolean selectFirst, User user) {
        this.listener = listener;
        this.positions = playBackHistoryData.getRetrievedOriginalPositionList();
        this.user = user;
        entries = new ArrayList<>();

        options = new ArrayList<>();
        // Options come from the first position only; later positions lacking an attribute are
        // simply skipped when that chart is built.
        final Position position = positions.get(0);
        options.add(new PositionChartOptions("Speed", POSITION_CHART_DATA_TYPE.SPEED));
        if (position.attributesContainskey("ignition")) {
            options.add(new PositionChartOptions("Ignition", POSITION_CHART_DATA_TYPE.IGNITION));
        }
        if (position.attributesContainskey("fuel")) {
            // Fuel is offered only when the first reading is below 100000.
            if (position.getDouble("fuel") < 100000) {
                options.add(new PositionChartOptions("Fuel", POSITION_CHART_DATA_TYPE.FUEL));
            }
        }
        if (position.attributesContainskey("deviceTemp")) {
            options.add(new PositionChartOptions("Device Temperature", POSITION_CHART_DATA_TYPE.DEVICE_TEMPERATURE));
        }
        if (position.attributesContainskey("coolantTemp")) {
            options.add(new PositionChartOptions("Coolant Temperature", POSITION_CHART_DATA_TYPE.COOLANT_TEMPERATURE));
        }
        if (position.attributesContainskey("ac")) {
            options.add(new PositionChartOptions("Air Conditioner", POSITION_CHART_DATA_TYPE.AC));
        }

        chartAttributes.setItems(options);
        // The spinner index passed here doubles as the index into options.
        chartAttributes.setOnItemSelectedListener((view, position1, id, item) -> showChartForOption(position1));


        // With selectFirst the first option, always Speed, is built right away without waiting for
        // user input.
        if (selectFirst) {
            chartAttributes.setSelectedIndex(0);
            showChartForOption(0);
        }


    }

    private void showChartForOption(int position) {
        final PositionChartOptions option = options.get(position);
        // Unit system from the user settings, used only to convert speed.
        String systemOfUnit = UnitFormatter.getUnitSystem(user);
        entries = new ArrayList<>();

        double maxY = 0.0;
        // Defaults for continuous series; the on/off cases below switch to stepped lines, a fixed
        // maximum of 1 and both flags off.
        LineDataSet.Mode mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
        boolean onePointMax = true;
        boolean disableAllButFirst = true;

        // x values are offsets from this time: a position 30 seconds after the first gets x =
        // 30000.
        long firstTime = positions.get(0).getServerTime().getMillis();
        long timeDifference ;

        for (int i = 0; i < positions.size(); i++) {

            Position position1 = positions.get(i);
            timeDifference = position1.getServerTime().getMillis() - firstTime;

            switch (option.getType()) {
                case FUEL:
                    if (position1.attributesContainskey("fuel")) {
                        double yVal = position1.getDouble("fuel");
                        if (maxY < yVal) {
                            maxY = yVal;
                        }
                        // Each entry carries its Position as data, so a chart point can be mapped
                        // back to its record.
                        entries.add(new Entry(timeDifference, (float) yVal, position1));
                        break;
                    }
                    break;
                case SPEED:
                    // Every position yields a speed entry, converted to the user's unit system,
                    // with no attribute check.
                    double yVal = UnitFormatter.convertSpeed(null, systemOfUnit, position1.getSpeed());
                    if (maxY < yVal)
                        maxY = yVal;
                    entries.add(new Entry(timeDifference, (float) yVal, position1));
                    break;
                case IGNITION:
                    mode = LineDataSet.Mode.STEPPED;
                    // Each position gets an entry here, 1 for true and 0 for false, whereas AC and
                    // motion below require the attribute.
                    yVal = position1.getBooleanValue("ignition") ? 1f : 0f;
                    entries.add(new Entry(timeDifference, (float) yVal, position1));
                    maxY = 1;
                    onePointMax = false;
                    disableAllButFirst = false;
                    break;
                case AC:
                    if (position1.attributesContainskey("ac")) {
                        mode = LineDataSet.Mode.STEPPED;
                        yVal = position1.getBooleanValue("ac") ? 1f : 0f;
                        entries.add(new Entry(timeDifference, (float) yVal, position1));
                        maxY = 1;
                        onePointMax = false;
                        disableAllButFirst = false;
                    }
                    break;
                case MOTION:
                    if (position1.attributesContainskey("motion")) {
                        mode = LineDataSet.Mode.STEPPED;
                        yVal = position1.getBooleanValue("motion") ? 1f : 0f;
                        entries.add(new Entry(timeDifference, (float) yVal, position1));
                        maxY = 1;
                        onePointMax = false;
                        disableAllButFirst = false;
                    }
                    break;
                case DEVICE_TEMPERATURE:
                    if (position1.attributesContainskey("deviceTemp")) {
                        double yValTemperature = position1.getDouble("deviceTemp");
                        // maxY starts at 0, so only positive readings raise it.
                        if (maxY < yValTemperature)
                            maxY = yValTemperature;
                        entries.add(new Entry(timeDifference, (float) yValTemperature, position1));
                    }

                    break;
                case COOLANT_TEMPERATURE:
                    if (position1.attributesContainskey("coolantTemp")) {
                        double yValTemperature = position1.getDouble("coolantTemp");
                        if (maxY < yValTemperature)
                            maxY = yValTemperature;
                        entries.add(new Entry(timeDifference, (float) yValTemperature, position1));
                    }

                    break;
            }
        }

        // The chart's upper bound is 1.5 times the largest value: a top speed of 80 gives 120, an
        // on/off series 1.5.
        listener.onChartDataReady(new PositionChartData(option, positions, entries,
                (float) (maxY * 1.5),
                mode, onePointMax, disableAllButFirst, firstTime));
    }

    public interface ChartDataListener {
        void onChartDataReady(PositionChartData positionChartData);
    }
}
