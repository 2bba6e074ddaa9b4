/*
 * A popup date picker with a solar wheel set and a lunar wheel set. Only one set is active at a
 * time, chosen by the lunar flag. Each set is wired once, on first use, by initSolarPickers or
 * initLunarPickers, and each refresh then loads the stored date into its wheels through setDate.
 * The picker's own code writes the wheels back into date only in saveSelection, which runs on OK
 * or when the radio buttons switch sets, so getDate returns the last saved value. mapLeapMonth and
 * unmapLeapMonth convert between lunar month wheel indexes and month numbers that mark a leap
 * month as negative.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.ItemCallback;
import com.raltavan.newclient.util.CalendarUtil;
import com.raltavan.newclient.view.wheel.WheelView;
import com.raltavan.newclient.view.wheel.widget.adapters.ArrayWheelAdapter;
import com.raltavan.newclient.view.wheel.widget.adapters.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDatePicker extends ContentPopupWindow {
	/**
	 * Chooses the active wheel set. Package code reads it, and RadioCheckedListener toggles it.
	 */
	boolean lunar;
	/**
	 * The colour and size are shared with the day adapters built by WheelChangeListener.
	 */
	int textColor;
    int textSize;
	ItemCallback onSelectListener;
	/**
	 * Index 0 is the solar set and index 1 is the lunar set; a set is wired only the first time it
	 * is used.
	 */
	private WheelSet[] wheelSets;
	/**
	 * This is the saved selection. It changes only through saveSelection and setDate, not while
	 * the wheels turn.
	 */
	private Date date;
	private CalendarUtil calendar = new CalendarUtil();
	private int mode;

	/**
	 * @param mode
	 *            0,1,2,3分别为年月日，年月，年，农历
	 */
	public WheelDatePicker(Context context, Date date, int mode, boolean lunar) {
		super(context, R.layout.n_dialog_birthdaypicker);
		// A null date falls back to calendar.getTime() from this picker's new CalendarUtil.
		this.date = date == null ? calendar.getTime() : date;
        this.lunar = lunar;
		this.mode = mode;

        if (mode == 0) {
            setTitle("选择日期");
        } else if (mode == 1) {
            setTitle("选择月份");
        } else {
            setTitle("选择年份");
        }

		textColor = context.getResources().getColor(R.color.text_color);
		textSize = 18;
		wheelSets = new WheelSet[] { new WheelSet(), new WheelSet() };

		// This selects the radio group in the holder, so getView and gone below act on it.
		holder.id(R.id.radios);
		if (mode == 3) {
            ((RadioGroup)holder.getView()).setOnCheckedChangeListener(new RadioCheckedListener(this));
			if (lunar) {
				holder.id(R.id.radio1).checked(true);
			} else {
				holder.id(R.id.radio2).checked(true);
			}
		} else {
			// In modes 0 to 2 the radio group is hidden, and the wheels the mode does not need are
			// removed. Mode 1 drops the day wheel; mode 2 drops both month and day.
			holder.gone();
			if (mode == 1) {
				holder.id(R.id.day_yangli).gone();
			} else if (mode == 2) {
                holder.id(R.id.month_yangli).gone();
                holder.id(R.id.day_yangli).gone();
            }
            holder.id(R.id.nongliLin).gone();
		}

        // This builds the set chosen by lunar and loads date into it. Once a set is built, later
        // calls only reload the date.
        refreshPickers();

		holder.id(R.id.btn_ok).clicked(new PickerOkListener(this));
	}

	/**
	 * Turns a zero-based lunar month wheel index into a month number, where a leap month is
	 * negative. For example, with leapMonth 4, indexes 0 to 3 become 1 to 4, index 4 becomes −4,
	 * and index 5 becomes 5. When leapMonth is 0 or less, the result is just index + 1.
	 */
	private int mapLeapMonth(int month, int leapMonth) {
		int realMonth = month + 1;
		if (leapMonth > 0) {
			if (month == leapMonth) {
				realMonth = -month;
			} else if (month > leapMonth) {
				realMonth = month;
			}
		}
		return realMonth;
	}

	/**
	 * The inverse of mapLeapMonth, fed with the month number minus 1. With leapMonth 4, month 4
	 * gives 3 → index 3, month −4 gives −5 → index 4, and month 5 gives 4 → index 5. With no leap
	 * month, the value passes through unchanged.
	 */
	private int unmapLeapMonth(int pickerMonth, int leapMonth) {
		int month = pickerMonth;
		if (leapMonth > 0) {
			if (month < 0) {
				month = leapMonth;
			} else if (month >= leapMonth) {
				month = month + 1;
			}
		}
		return month;
	}

	/**
	 * The parameter picks which set to read, not the current mode. A set that has not been built
	 * is skipped, so date stays as it was.
	 */
	void saveSelection(boolean lunar) {
		if (lunar) {
			WheelSet wheelSet = wheelSets[1];
			if (!wheelSet.unset) {
				int year = wheelSet.yearWheel.getCurrentItem() + wheelSet.yearOffset;
				int month = mapLeapMonth(wheelSet.monthWheel.getCurrentItem(), wheelSet.leapMonth);
				int day = wheelSet.dayWheel.getCurrentItem() + 1;
				calendar.setLunarDate(year, month, day);
				date = calendar.getTime();
			}
		} else {
			WheelSet wheelSet = wheelSets[0];
			if (!wheelSet.unset) {
				int year = wheelSet.yearWheel.getCurrentItem() + wheelSet.yearOffset;
				int month = wheelSet.monthWheel.getCurrentItem();
				int day = wheelSet.dayWheel.getCurrentItem() + 1;
				// The month index is zero-based, and the day index gets 1 added. For example,
				// items 99, 1 and 28 with offset 1901 give year 2000, month 1 and day 29.
				calendar.set(year, month, day);
				date = calendar.getTime();
			}
		}
	}

	final void refreshPickers() {
		if (lunar)
			initLunarPickers();
		else
			initSolarPickers();
	}

	/**
	 * Rebuilds the lunar day wheel from CalendarUtil's day names for the selected lunar year and
	 * month. It keeps the current index, and it needs the lunar set to have been built first.
	 */
	final void refreshDays() {
		WheelSet wheelSet = wheelSets[1];
		int year = wheelSet.yearWheel.getCurrentItem();
		int month = wheelSet.monthWheel.getCurrentItem();
		WheelView wheelView = wheelSet.dayWheel;
		// The month index goes through mapLeapMonth, so a leap month is looked up with its
		// negative number.
		List<String> lunarDayNames = CalendarUtil.getLunarDayNames(year + wheelSets[1].yearOffset, mapLeapMonth(month, wheelSet.leapMonth));
		int currentItem = wheelView.getCurrentItem();
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, lunarDayNames.toArray(new String[0]));
        adapter.setTextColor(textColor);
        adapter.setTextSize(textSize);
        wheelView.setViewAdapter(adapter);
		wheelView.setCurrentItem(currentItem);
	}

	public WheelDatePicker setOnSelectListener(ItemCallback callback) {
		this.onSelectListener = callback;
		return this;
	}

	/**
	 * This returns the last saved value, not what the wheels show until OK or a set switch saves
	 * them.
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * Loads a date into the active wheel set, which must already be built because its wheels are
	 * used directly.
	 */
	public void setDate(Date date) {
		this.date = date;
		calendar.setTime(date);
		if (lunar) {
			WheelSet wheelSet = wheelSets[1];
			int year = calendar.get(CalendarUtil.LUNAR_YEAR);
			int month = calendar.get(CalendarUtil.LUNAR_MONTH);
			int dayOfMonth = calendar.get(CalendarUtil.LUNAR_DATE);
			wheelSet.yearWheel.setCurrentItem(year - wheelSet.yearOffset);
			// LUNAR_MONTH is treated as one-based here: subtracting 1 and unmapping gives the
			// wheel index.
			wheelSet.monthWheel.setCurrentItem(unmapLeapMonth(month - 1, wheelSet.leapMonth));
			wheelSet.dayWheel.setCurrentItem(dayOfMonth - 1);
			holder.id(R.id.nongliLin).visible();
			holder.id(R.id.yangliLin).gone();
		} else {
			WheelSet wheelSet = wheelSets[0];
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which matches the month wheel's indexes.
			int month = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			wheelSet.yearWheel.setCurrentItem(year - wheelSet.yearOffset);
			wheelSet.monthWheel.setCurrentItem(month);
			wheelSet.dayWheel.setCurrentItem(dayOfMonth - 1);

			// Only mode 3 has both rows, so the rows are swapped only in that mode.
			if (mode == 3) {
				holder.id(R.id.nongliLin).gone();
				holder.id(R.id.yangliLin).visible();
			}
		}
	}

	public boolean isLunar() {
		return lunar;
	}

	/**
	 * Wires the solar wheels the first time this runs. Every call then loads date into them.
	 */
	public void initSolarPickers() {
		WheelSet wheelSet = wheelSets[0];
		if (wheelSet.unset) {
			wheelSet.yearWheel = (WheelView) contentView.findViewById(R.id.year_yangli);
			wheelSet.monthWheel = (WheelView) contentView.findViewById(R.id.month_yangli);
			wheelSet.dayWheel = (WheelView) contentView.findViewById(R.id.day_yangli);

			final WheelView yearWheel = wheelSet.yearWheel;
			final WheelView monthWheel = wheelSet.monthWheel;
			final WheelView dayWheel = wheelSet.dayWheel;

			// Inclusive range, so 200 year items, and the offset maps item 0 to 1901.
			final int minYear = 1901;
			final int maxYear = 2100;
			wheelSet.yearOffset = minYear;
			NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, minYear, maxYear);
            yearAdapter.setLabel("年");

			yearAdapter.setTextColor(textColor);
            yearAdapter.setTextSize(textSize);
			// Years stop at the ends of the range, while months and days wrap around.
			yearWheel.setCyclic(false);
			yearWheel.setVisibleItems(7);
			yearWheel.setViewAdapter(yearAdapter);
			NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12);
            monthAdapter.setLabel("月");
			monthAdapter.setTextColor(textColor);
            monthAdapter.setTextSize(textSize);
			monthWheel.setCyclic(true);
			monthWheel.setVisibleItems(7);
			monthWheel.setViewAdapter(monthAdapter);

			// Mode 1 has no day wheel, so no day setup or change listener is added there.
			if (mode != 1) {
				dayWheel.setCyclic(true);
				dayWheel.setVisibleItems(7);

                WheelChangeListener listener = new WheelChangeListener(this, yearWheel, monthWheel, dayWheel);
                yearWheel.addChangingListener(listener);
                monthWheel.addChangingListener(listener);
			}

			wheelSet.unset = false;
		}
		// This runs on every call, so switching back to solar shows the saved date.
		setDate(date);
	}

	/**
	 * Wires the lunar wheels the first time this runs. No month or day adapter is assigned here;
	 * year and month change listeners are attached instead. Every call then loads date into the
	 * wheels.
	 */
	public void initLunarPickers() {
		WheelSet wheelSet = wheelSets[1];
		if (wheelSet.unset) {
			wheelSet.yearWheel = (WheelView) contentView.findViewById(R.id.year_nongli);
			wheelSet.monthWheel = (WheelView) contentView.findViewById(R.id.month_nongli);
			wheelSet.dayWheel = (WheelView) contentView.findViewById(R.id.day_nongli);

			final WheelView yearWheel = wheelSet.yearWheel;
			final WheelView monthWheel = wheelSet.monthWheel;
			final WheelView dayWheel = wheelSet.dayWheel;

			final int minYear = 1901;
			final int maxYear = 2100;
			wheelSet.yearOffset = minYear;
			NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, minYear, maxYear);
            yearAdapter.setLabel("年");

			yearAdapter.setTextColor(textColor);
            yearAdapter.setTextSize(textSize);
			yearWheel.setCyclic(false);
			yearWheel.setVisibleItems(7);

			yearWheel.setViewAdapter(yearAdapter);
			monthWheel.setCyclic(true);
			monthWheel.setVisibleItems(7);
			dayWheel.setCyclic(true);
            dayWheel.setVisibleItems(7);

            YearChangeListener yearListener = new YearChangeListener(this, wheelSet, monthWheel);
            MonthChangeListener monthListener = new MonthChangeListener(this);

			yearWheel.addChangingListener(yearListener);
			monthWheel.addChangingListener(monthListener);

			wheelSet.unset = false;
		}
		// Like the solar version, this runs on every call to reload the saved date.
		setDate(date);
	}

	/**
	 * The wheels and state for one calendar system. unset stays true until the matching init
	 * method has wired the wheels.
	 */
	class WheelSet {
		private WheelView yearWheel;
		private WheelView monthWheel;
		private WheelView dayWheel;
		private boolean unset = true;
		/**
		 * The year shown at wheel index 0; adding it to an index gives the calendar year.
		 */
		private int yearOffset;
		/**
		 * Used by mapLeapMonth and unmapLeapMonth; 0 means no leap-month shift.
		 */
		int leapMonth;

		private WheelSet() {}
	}

}
