/*
 * Tunes the initial temperature and cooling rate for SA1 by a prediction-guided search. The
 * constructor runs SA1 at five fixed points: the four corners and the centre of the range taken
 * from Property. In each remaining round it predicts penalties for testCount candidate points from
 * the results so far, then runs SA1 at the candidate with the lowest prediction. Every run starts
 * from a fresh copy of the initial schedule deserialized from ser.ser. The best schedule is
 * written to best.ser before pares_bayes is called, and one row per round goes to Analysis_BA.xml.
 */
package obvotec.old;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Bayes {
	private Result results; // rezultatai[]
	/**
	 * Both defaults are overwritten in the constructor, and resultCount is then replaced by
	 * prop.getIter_bayes().
	 */
	private int resultCount = 10; // bayes rezultato ilgis
	private int testCount = 1000; // bayes test case skaicius
	/**
	 * Static, so it is shared by all instances. It counts the rounds filled so far, and predict
	 * compares candidates only against that many points.
	 */
	static int actualRes = 0;
	private Schedule[] Best; // geriausia schedule
	private XmlFileOut analize;
	private int[] Bayes_X_5;
	private int[] Bayes_Y_5;

	// Returns best Schedule
	public Schedule getBest() {
		// Linear scan for the lowest stored result, where ties keep the earlier index, e.g.
		// results 40, 30, 30 give index 1.
		int Best_Bayes = 0;
		double temp = results.getResult(0);
		for (int i = 1; i < resultCount; i++)
			if (temp > results.getResult(i)) {
				temp = results.getResult(i);
				Best_Bayes = i;
			}
		return Best[Best_Bayes];
	}

	public Bayes(Schedule initial, Property prop) {
		// bool, ar esame SA1 algoritme, ar ne (kad nekviestu rekursiskai pati
		// save'ina) true - siuo atveju esim SA1 algoritme
		prop.setBayes_on(1);
		actualRes = 0; // every run counts its rounds from 0, even after a run that failed
		resultCount = 10;
		testCount = 1000;
		analize = new XmlFileOut(initial.getFolder() + "/" + "Analysis_BA.xml",
				prop.getRootdir());
		printXML_1Ln("Iter", "PenaltyPoints", "Init-temp", "Cool-rate");
		resultCount = prop.getIter_bayes();

		results = new Result(resultCount);
		Best = new Schedule[resultCount];
		Bayes_X_5 = new int[5];
		Bayes_Y_5 = new int[5];

		int X1 = prop.getBayesX1();
		int Y1 = prop.getBayesY1();
		int X2 = prop.getBayesX2();
		int Y2 = prop.getBayesY2();
		Range domain = new Range(X1, X2, Y1, Y2); // parametru reiksmiu siauras

		Bayes_X_5[0] = X1; // pagrindiniai 4 parametrai pora breziniu
		Bayes_X_5[1] = X1;
		Bayes_X_5[2] = X2;
		Bayes_X_5[3] = X2;
		// Integer division rounds down, e.g. X1 = 100 and X2 = 301 give a centre of 200.
		Bayes_X_5[4] = X1 + (X2 - X1) / 2; // centras

		Bayes_Y_5[0] = Y1;
		Bayes_Y_5[1] = Y2;
		Bayes_Y_5[2] = Y1;
		Bayes_Y_5[3] = Y2;
		Bayes_Y_5[4] = Y1 + (Y2 - Y1) / 2; // centras

		// serializuoju pirminius duomenis
		serialize(initial, prop.getRootdir() + "/" + initial.getFolder()
				+ "/ser.ser");
		// A CurPenalty of 0 means no penalty yet. The large starting value lets the first
		// prop.getbayes_best() reading replace it.
		int CurPenalty = 0, pagalbinis_penalty_atminti = 1000000, penalty_help = 0;
		// Initial population
		for (int i = 0; i < 5; i++) {
			// nuskaitoma
			initial = readSerialized(prop.getRootdir() + "/"
					+ initial.getFolder() + "/ser.ser");
			System.out.println("Counting initial points");
			results.setPoint(new Point(Bayes_X_5[i], Bayes_Y_5[i]), i); // initial data point

			System.out.println("");
			System.out.println("-----------------------");
			System.out.println("pora nr: " + (i + 1));
			System.out.println("");
			System.out.println(" initial temperature " + (i + 1) + "-tasis = "
					+ Bayes_X_5[i]);
			System.out.println(" cooling rate        " + (i + 1) + "-tasis = "
					+ Bayes_Y_5[i]);
			System.out.println("-----------------------");
			System.out.println("");

			prop.setInit(Bayes_X_5[i]);
			prop.setCool(Bayes_Y_5[i]);
			prop.setBayes_on(1); // kad ne default[save'int]

			SA1 temp = new SA1(initial, prop);
			Best[i] = temp.getBest();

			// This slot is overwritten with prop.getbayes_best() later in the round, so the stored
			// result is the best value so far, not this run's own penalty.
			results.setResult(Best[i].countPenalty(prop), i);
			int penalty = Best[i].countPenalty(prop);

			// The first penalty seeds CurPenalty, and later ones are reported to prop only when
			// strictly lower. A penalty of 0 leaves it unset.
			if (CurPenalty == 0) {
				CurPenalty = penalty;
			}
			if (penalty < CurPenalty) {
				CurPenalty = penalty;
				prop.setbayes_best(penalty); // jei geresnis rezultatas tada
												// tas menamas - kitaip ne
			}

			penalty_help = prop.getbayes_best();
			if (pagalbinis_penalty_atminti > penalty_help) { // tam kad spausdinimui
															// visada turetu
															// geriausia
				pagalbinis_penalty_atminti = penalty_help;
				prop.setbayes_best(pagalbinis_penalty_atminti);
			}

			System.out.println("\t\t\t" + (i + 1) + "-tasis prop.getbayes_best => "
					+ prop.getbayes_best());
			System.out.println();
			printXML(i, penalty_help, prop.getInit(), prop.getCool());
			results.setResult(prop.getbayes_best(), i);
			actualRes++;
			// paskutines poros lygmuo
			if (temp != null) {
				// True only when resultCount is exactly 5. No predicting rounds follow, so the
				// hand-off to other algorithms happens here.
				if ((i == 4) && (i == (resultCount - 1))) {
					prop.setbayes_best(pagalbinis_penalty_atminti);
					// perduodu kitiems algoritmams; pares_bayes prints best.ser, so it gets the best run
					serialize(getBest(), prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
					temp.pares_bayes();
					initial = readSerialized(prop.getRootdir() + "/"
							+ initial.getFolder() + "/initial.ser");
				}
			}
		}

		// paskutinioji pora jau su predictporintingu
		int skaicius = 1;
		SA1 temp = null;
		// Starts at actualRes, which is 5 after the fixed rounds, so this loop runs resultCount −
		// 5 times.
		for (int i = actualRes; i < resultCount; i++) {
			// nuskaitoma
			initial = readSerialized(prop.getRootdir() + "/"
					+ initial.getFolder() + "/ser.ser");

			System.out.println("Predicting and counting points");
			Result predictions = predict(testCount, domain, results);

			results.setPoint(
					predictions.getPoint(minResultNr(predictions)), i);

			// testavimas

			System.out.println("");
			System.out.println("-----------------------");
			System.out.println("pora nr: " + (i + 1));
			System.out.println("");
			System.out.println(" initial temperature " + (i + 1) + "-tasis = "
					+ results.getPoint(i).initTemp);
			// The cooling rate is the predicted point's, kept between Y1 and Y2.
			skaicius = results.getPoint(i).coolRate;
			if (skaicius < Y1) {
				skaicius = Y1;
			}
			if (skaicius > Y2) {
				skaicius = Y2;
			}
			System.out.println(" cooling rate        " + (i + 1) + "-tasis = "
					+ skaicius);
			System.out.println("-----------------------");
			System.out.println("");
			// testavimas

			prop.setInit(results.getPoint(i).initTemp);
			prop.setCool(skaicius);

			temp = new SA1(initial, prop);
			Best[i] = temp.getBest();

			results.setResult(Best[i].countPenalty(prop), i);
			int penalty = Best[i].countPenalty(prop);

			if (CurPenalty == 0) {
				CurPenalty = penalty;
			}
			if (penalty < CurPenalty) {
				CurPenalty = penalty;
				prop.setbayes_best(penalty);
			}

			penalty_help = prop.getbayes_best();
			if (pagalbinis_penalty_atminti > penalty_help) { // tam kad spausdinimui
															// visada turetu
															// geriausia
				pagalbinis_penalty_atminti = penalty_help;
				prop.setbayes_best(pagalbinis_penalty_atminti);
			}

			printXML(i, penalty_help, prop.getInit(), prop.getCool());
			results.setResult(prop.getbayes_best(), i);
			actualRes++;
		}

		// Non-null only if at least one predicting round ran, which keeps the hand-off from
		// repeating the one done inside the fixed rounds.
		if (temp != null) {
			prop.setbayes_best(pagalbinis_penalty_atminti);
			// perduodu kitiems algoritmams
			System.out.println("ar perduoda proes spausdinima - prop.getbayes_best => "
					+ prop.getbayes_best());
			serialize(getBest(), prop.getRootdir() + "/" + initial.getFolder() + "/best.ser");
			temp.pares_bayes();
			initial = readSerialized(prop.getRootdir() + "/"
					+ initial.getFolder() + "/initial.ser");
		}
		analize.close();
		prop.setBayes_on(0); // netrunu kitu algoritmu ir bayesas default save'ina
								// vykdomas
		actualRes = 0;
	}

	/**
	 * Cn is one below the smallest result. For each candidate, the code takes the lowest value of
	 * candidate.minus(point) / (result − Cn) over the filled points and predicts minResult − that
	 * value. Example: minResult 50 gives Cn 49, and minus 10 against a result of 54 gives 10/5 =
	 * 2, so the prediction is 48.
	 */
	public Result predict(int count, Range domain, Result data) {
		Result ret = new Result(count);
		double Cn;
		Cn = minResult(data) - 1;
		for (int i = 0; i < count; i++) {
			if (domain != null) {
				ret.setPoint(new Point(domain), i); // test data point
			} else {
				ret.setPoint(new Point(), i);
			}

			double min = ret.getPoint(i).minus(data.getPoint(0))
					/ (data.getResult(0) - Cn);

			for (int j = 1; j < actualRes; j++) {
				double temp = ret.getPoint(i).minus(data.getPoint(j))
						/ (data.getResult(j) - Cn);
				if (min > temp) {
					min = temp;
				}
			}
			ret.setResult(minResult(data) - min, i); // predictions

		}
		return ret;
	}

	/**
	 * Starts from entry 0 and moves only to a later entry that is nonzero and strictly smaller
	 * than the current best. Example: [50, 0, 30, 30] gives 2.
	 */
	public int minResultNr(Result res) {
		double temp = res.getResult(0);
		int min = 0;
		for (int i = 1; i < res.getLength(); i++) {
			if (temp > res.getResult(i))
				if (res.getResult(i) != 0) {
					temp = res.getResult(i);
					min = i;
				}
		}
		return min;
	}

	/**
	 * Same scan as minResultNr, but returns the value instead of the index.
	 */
	public double minResult(Result res) {
		double temp = res.getResult(0);
		int min = 0;
		for (int i = 1; i < res.getLength(); i++) {
			if (temp > res.getResult(i))
				if (res.getResult(i) != 0) {
					temp = res.getResult(i);
					min = i;
				}
		}
		return res.getResult(min);
	}

	/********************* Serialize **************************/
	public void serialize(Schedule serial, String filename) {
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		try {
			fos = new FileOutputStream(filename);
			out = new ObjectOutputStream(fos);
			out.writeObject(serial);
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public void printXML(int iter, int penalty, double Init, double cool) {
		// Rows are numbered from 1. Columns go iteration, temperature, cooling, penalty, matching
		// the header row.
		iter++;
		analize.startRow();
		analize.addTag(Integer.toString(iter));
		analize.addTag(Double.toString(Init));
		analize.addTag(Double.toString(cool));
		analize.addTag(Integer.toString(penalty));
		analize.endRow();
	}

	/**
	 * The header's arguments come as iter, penalty, Init, cool but are written as iter, Init,
	 * cool, penalty, which lines them up with printXML.
	 */
	public void printXML_1Ln(String iter, String penalty, String Init,
			String cool) {
		analize.startRow();
		analize.addTag(iter);
		analize.addTag(Init);
		analize.addTag(cool);
		analize.addTag(penalty);
		analize.endRow();
	}

	/********************* Read Serialized **************************/
	public Schedule readSerialized(String filename) {
		// If reading fails, the method returns this freshly constructed Schedule instead of null.
		Schedule ret = new Schedule();
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(filename);
			in = new ObjectInputStream(fis);
			ret = (Schedule) in.readObject();
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return ret;
	}

}
