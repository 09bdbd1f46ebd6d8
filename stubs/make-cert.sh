#!/bin/sh
# Makes the backend stand-in's self-signed TLS certificate for every host name in stubs/hosts:
#   <targetdir>/stubs.jks        key pair + certificate (alias stubs, password changeit), served on :443
#   <targetdir>/stubs-trust.jks  the same certificate as a trusted entry (javax.net.ssl.trustStore)
# Does nothing when both files exist and are newer than stubs/hosts.
# Usage: sh stubs/make-cert.sh <targetdir>
set -e
here=$(cd "$(dirname "$0")" && pwd)
hosts="$here/hosts"
target=${1:?usage: make-cert.sh <targetdir>}
keystore="$target/stubs.jks"
truststore="$target/stubs-trust.jks"
if [ -f "$keystore" ] && [ -f "$truststore" ] && [ "$keystore" -nt "$hosts" ] && [ "$truststore" -nt "$hosts" ]; then
    exit 0
fi
mkdir -p "$target"
# keytool's warnings (JKS format) are shown only when it fails.
run() { out=$("$@" 2>&1) || { echo "$out" >&2; exit 1; }; }
san=$(sed -e 's/#.*//' "$hosts" | awk '{ for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }')
san="$san,dns:localhost"
rm -f "$keystore" "$truststore" "$target/stubs.crt"
run keytool -genkeypair -noprompt -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=backend stand-in, O=stubs" -ext "SAN=$san" \
    -keystore "$keystore" -storetype JKS -storepass changeit -keypass changeit
run keytool -exportcert -alias stubs -keystore "$keystore" -storetype JKS -storepass changeit -file "$target/stubs.crt"
run keytool -importcert -noprompt -alias stubs -file "$target/stubs.crt" \
    -keystore "$truststore" -storetype JKS -storepass changeit
rm -f "$target/stubs.crt"
echo "make-cert.sh: wrote $keystore and $truststore"
