package game.sdk.pay.config;

public class PayConfig {
	private static final PayConfig instance = new PayConfig();
	private String mandatoryPay;

	public static PayConfig getInstance() {
		return instance;
	}

	public void setMandatoryPayString(String name) {
		mandatoryPay = name;
	}

	/** the configured pay of that name, null when there is none */
	public String getPayAtName(String name) {
		return name.equals(mandatoryPay) ? mandatoryPay : null;
	}
}
